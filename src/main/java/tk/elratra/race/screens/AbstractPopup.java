package tk.elratra.race.screens;

import java.util.Timer;
import java.util.TimerTask;

import tk.elratra.race.helpers.AudioHelper;
import tk.elratra.race.listeners.GameListener;
import tk.elratra.race.renderers.PopupRender;

/**
 * Draws only while showing; subclasses decide which touches they consume.
 */
public abstract class AbstractPopup {

    protected PopupRender mRenderer;
    protected GameListener mGameListener;
    protected volatile boolean mIsShowing;
    private Timer mHideTimer;
    
    public AbstractPopup(PopupRender renderer, GameListener gameListener){
        this.mRenderer = renderer;
        this.mGameListener = gameListener;
        mIsShowing = false;
    }
    
    public void render(float deltaTime){
        if (mIsShowing){
            mRenderer.render(deltaTime);
        }
    }
    
    public abstract boolean touchDown(int x, int y);
    
    /**
     * The renderer is told it will show before render starts passing frames to it.
     */
    public void show(){
        if (mHideTimer != null) {
            mHideTimer.cancel();
        }
    	AudioHelper.getInstance().playSound(AudioHelper.Sound_Type.AirBlade);
        mRenderer.setWillShow(true);
        mIsShowing = true;
    }
    
    public boolean isShowing(){
        return mIsShowing;
    }
    
    /**
     * The renderer is told to close at once, but mIsShowing stays true for another 100 ms on a
     * timer thread. Until then render keeps drawing it and isShowing still routes touches here. A
     * show within that time cancels the timer, so the popup stays.
     */
    public void hide(){
    	AudioHelper.getInstance().playSound(AudioHelper.Sound_Type.AirBlade);
        mRenderer.setWillShow(false);
        final Timer timer = new Timer();
        mHideTimer = timer;
        timer.schedule(new TimerTask() {
            
            @Override
            public void run() {
                mIsShowing = false;
                timer.cancel();
            }
        }, 100);
    }
}
