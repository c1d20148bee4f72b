package tk.elratra.race.screens;

import com.badlogic.gdx.Game;

import tk.elratra.race.listeners.GameListener;
import tk.elratra.race.renderers.AbstractRenderer;

/**
 * Splash screen that moves on to the menu by itself and ignores input.
 */
public class LaucherScreen extends AbstractGameScreen {

    public LaucherScreen(Game game, AbstractRenderer renderer, GameListener gameListener) {
        super(game, renderer, gameListener);
    }

    @Override
    public void show() {
        // One frame is drawn right away, with a zero delta.
        render(0);
        // Go to the menu after the launch screen has been shown for a while. postRunnable's timer
        // fires on its own thread after 3000 ms, so gotoMenu is posted to the render thread.
        if (mGameListener != null){
            postRunnable(new Runnable() {
                
                @Override
                public void run() {
                    mGameListener.gotoMenu();
                }
            }, 3000, true);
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
        
    }

    @Override
    public void resume() {
        
    }

    @Override
    public void dispose() {
        
    }

    @Override
    public boolean touchDown(int x, int y) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

}
