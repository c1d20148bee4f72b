/*
 * Gameplay screen. It builds a World from the renderer and listener and links it back to the
 * renderer, so both share one world. Touch-down goes to the game-over popup while it is showing,
 * otherwise to the world. Touch-up and drag always go to the world. show and resume ask the
 * listener to show an ad, and pause pauses the world.
 */
package tk.elratra.race.screens;

import com.badlogic.gdx.Game;

import tk.elratra.race.listeners.GameListener;
import tk.elratra.race.models.World;
import tk.elratra.race.renderers.GameRenderer;

public class GameScreen extends AbstractGameScreen{

    private World mWorld;
    
    public GameScreen(Game game, GameRenderer renderer,
            GameListener gameListener) {
        super(game, renderer, gameListener);
        mWorld = new World(renderer, gameListener);
        // Must follow World's creation; until this line the renderer has no world to draw.
        renderer.setWorld(mWorld);
    }

    @Override
    public void show() {
    	if (mGameListener != null) {
            mGameListener.showHideAd(true, true);
        }
    }

    @Override
    public void resize(int width, int height) {
        
    }

    @Override
    public void hide() {
        
    }

    @Override
    public void pause() {
        mWorld.pause();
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
        boolean processTouch = true;
        GameRenderer renderer = (GameRenderer)mRenderer;
        // An open game-over popup takes the touch instead of the world
        if (renderer.getGameOverPopup() != null && renderer.getGameOverPopup().isShowing()){
            // The popup's answer is returned even when false, so a touch that misses its buttons
            // never reaches the world while it is open.
            processTouch = renderer.getGameOverPopup().touchDown(x, y);
        }else{
            processTouch = mWorld.touchDown(x, y);
        }
        return processTouch;
    }

    /**
     * No popup check here, unlike touchDown, so releases and drags reach the world even while the
     * popup is showing.
     */
    @Override
    public boolean touchUp(int x, int y) {
        return mWorld.touchUp(x, y);
    }

    @Override
    public boolean touchDragged(int x, int y) {
        return mWorld.touchDragged(x, y);
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

}
