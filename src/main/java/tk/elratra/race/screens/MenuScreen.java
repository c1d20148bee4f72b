/*
 * Main menu screen. show draws one frame at once and asks the listener to show an ad. hide asks it
 * to hide the ad, and resume shows it again with a second flag of false. touchDown maps the point
 * to a menu button through the renderer, plays a click for any button and forwards it to the
 * listener. It returns true only when a button was hit and a listener exists.
 */
package tk.elratra.race.screens;

import com.badlogic.gdx.Game;

import tk.elratra.race.helpers.AudioHelper;
import tk.elratra.race.listeners.GameListener;
import tk.elratra.race.renderers.MenuRenderer;

public class MenuScreen extends AbstractGameScreen {

    public MenuScreen(Game game, MenuRenderer renderer, GameListener gameListener) {
        super(game, renderer, gameListener);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        render(0);
        if (mGameListener != null) {
            // show passes (true, true) while resume passes (true, false); the second flag is the
            // only difference between them.
            mGameListener.showHideAd(true, true);
        }
    }

    @Override
    public void hide() {
    	if (mGameListener != null) {
            mGameListener.showHideAd(false, false);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    	if (mGameListener != null) {
            mGameListener.showHideAd(true, false);
        }
    }

    @Override
    public void dispose() {
    	
    }

    @Override
    public boolean touchDown(int x, int y) {
    	// Starts true, and each branch clears it when the press cannot be forwarded.
    	boolean isTouched = true;
        MenuRenderer renderer = (MenuRenderer) mRenderer;
        MenuRenderer.TOUCHED_BUTTON button = renderer.getTouchedButton(x, y);
        if (button == MenuRenderer.TOUCHED_BUTTON.PLAY) {
        	AudioHelper.getInstance().playSound(AudioHelper.Sound_Type.Click);
        	if (mGameListener != null) {
            	mGameListener.gotoGame();
			}else{
				// The click sound has already played, so a press with no listener is heard but
				// reported unhandled.
				isTouched = false;
			}
        }else if (button == MenuRenderer.TOUCHED_BUTTON.FACEBOOK){
        	AudioHelper.getInstance().playSound(AudioHelper.Sound_Type.Click);
        	if (this.mGameListener != null) {
            	this.mGameListener.shareFacebook();
			}else{
				isTouched = false;
			}
        }else if (button == MenuRenderer.TOUCHED_BUTTON.LOGIN){
        	AudioHelper.getInstance().playSound(AudioHelper.Sound_Type.Click);
        	if (mGameListener != null) {
				mGameListener.showLeaderBoardScore();
			}else{
				isTouched = false;
			}
        }else if (button == MenuRenderer.TOUCHED_BUTTON.LOGOUT){
        	AudioHelper.getInstance().playSound(AudioHelper.Sound_Type.Click);
        	if (mGameListener != null) {
				mGameListener.login();
			}else{
				isTouched = false;
			}
        }else{
        	isTouched = false;
        }

        return isTouched;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

}
