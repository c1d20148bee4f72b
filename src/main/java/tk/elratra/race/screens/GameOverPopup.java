/*
 * Game-over popup that holds the final score and sends it to its renderer. touchDown asks the
 * renderer which button lies under the point. MENU plays a click, stops background music and asks
 * the listener to go to the menu. CLOSE hides the popup, and any other point reports the touch as
 * unhandled.
 */
package tk.elratra.race.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import tk.elratra.race.helpers.AudioHelper;
import tk.elratra.race.listeners.GameListener;
import tk.elratra.race.renderers.GameOverPopupRender;

public class GameOverPopup extends AbstractPopup {

    private int mScore;
    
    public GameOverPopup(SpriteBatch spriteBatch, GameListener gameListener) {
        super(new GameOverPopupRender(spriteBatch), gameListener);
        mScore = 0;
    }
    
    /**
     * The cast holds because the constructor always builds a GameOverPopupRender.
     */
    public void setScore(int score){
        mScore = score;
        ((GameOverPopupRender)mRenderer).setScore(score);
    }
    
    @Override
    public boolean touchDown(int x, int y) {
        boolean isTouched = true;
        GameOverPopupRender popupRender = (GameOverPopupRender)mRenderer;
		GameOverPopupRender.TOUCHED_BUTTON button = popupRender.getTouchedButton(x, y);
        if (button == GameOverPopupRender.TOUCHED_BUTTON.MENU){
        	AudioHelper.getInstance().playSound(AudioHelper.Sound_Type.Click);
        	// With no listener, MENU still plays the click and returns true but stays on this
        	// screen.
        	if (mGameListener != null) {
                AudioHelper.getInstance().stopBackgroundMusic();
                mGameListener.gotoMenu();
            }
        }else if (button == GameOverPopupRender.TOUCHED_BUTTON.CLOSE){
            // hide leaves isShowing true for about 100 ms, so touches keep coming here until it
            // clears.
            hide();
        }else{
            isTouched = false;
        }
        return isTouched;
    }

}
