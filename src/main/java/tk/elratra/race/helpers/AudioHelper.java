/*
 * Loads four sound effects and one looping background track from internal files and plays them on
 * request. A single instance is built on first getInstance, rebuilt by reset and released by free,
 * just like the asset helper. playSound maps an enum value to one loaded Sound, and the background
 * methods check isPlaying so repeated start or stop calls don't restart or stop the track twice.
 */
package tk.elratra.race.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class AudioHelper implements Disposable{

    public enum Sound_Type{
        Click,
        Buzz,
        Ding,
        AirBlade
    }

    private static AudioHelper mAudioHelper = null;
    private Sound mClickSound, mBuzzSound, mDingSound, mAirBlade;
    private Music mBackgroundMusic;

    public static AudioHelper getInstance(){
        if (mAudioHelper == null){
            mAudioHelper = new AudioHelper();
            mAudioHelper.initSounds();
        }
        return mAudioHelper;
    }

    public static void reset(){
        if (mAudioHelper != null) mAudioHelper.dispose();
        mAudioHelper = new AudioHelper();
        mAudioHelper.initSounds();
    }

    public static void free(){
        if (mAudioHelper != null){
            mAudioHelper.dispose();
            mAudioHelper = null;
        }
    }

    private void initSounds()
    {
        mClickSound = Gdx.audio.newSound(Gdx.files.internal("sounds/click.wav"));
        mBuzzSound = Gdx.audio.newSound(Gdx.files.internal("sounds/buzz.wav"));
        mDingSound = Gdx.audio.newSound(Gdx.files.internal("sounds/ding.wav"));
        mAirBlade = Gdx.audio.newSound(Gdx.files.internal("sounds/airblade.wav"));

        mBackgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/bg.wav"));
        // Looping is on by default; setBackgroundMusicLoop can turn it off later.
        mBackgroundMusic.setLooping(true);
    }

    public void playSound(Sound_Type sound)
    {
        Sound sPlay = null;
        long id;
        boolean decreaseVol = false;

         switch (sound) {
             case Click:
                 sPlay = mClickSound;
                 break;
             case Buzz:
                 sPlay = mBuzzSound;
                 break;
             case Ding:
                 sPlay = mDingSound;
                 break;
             case AirBlade:
                 sPlay = mAirBlade;
                 // Only AirBlade is quieted, and only on the play instance whose id play returns
                 // below.
                 decreaseVol = true;
             default:
                 break;
         }

        if (sPlay != null) {
            id = sPlay.play();

            // setVolume targets that one playing instance, so other plays of the same sound keep
            // full volume.
            if (decreaseVol)
                sPlay.setVolume(id, 0.2f);
        }
    }

    public void playBackgroundMusic()
    {
        if (mBackgroundMusic != null && !mBackgroundMusic.isPlaying()){
            mBackgroundMusic.play();
        }
    }

    public void stopBackgroundMusic()
    {
        if (mBackgroundMusic != null && mBackgroundMusic.isPlaying()){
            mBackgroundMusic.stop();
        }
    }

    public void setBackgroundMusicLoop(boolean isLoop)
    {
        if (mBackgroundMusic != null) {
            mBackgroundMusic.setLooping(isLoop);
        }
    }

    @Override
    public void dispose() {

        if (mClickSound != null) mClickSound.dispose();
        if (mBuzzSound != null) mBuzzSound.dispose();
        if (mDingSound != null) mDingSound.dispose();
        if (mAirBlade != null) mAirBlade.dispose();

        // Each field is null-checked, so disposing an instance whose loading stopped partway only
        // frees what was created.
        if (mBackgroundMusic != null) mBackgroundMusic.dispose();
    }
}
