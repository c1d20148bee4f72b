/*
 * Base for the game's libGDX screens: it keeps the Game, a renderer and a listener given at
 * construction, and render hands each frame's delta to that renderer. Subclasses must supply show,
 * pause, resume, hide, touchDown and keyUp, while touchUp and touchDragged default to false,
 * meaning unhandled. postRunnable lets a subclass run work after a delay, either on the timer's
 * own thread or queued to the render thread.
 */
package tk.elratra.race.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import java.util.Timer;
import java.util.TimerTask;

import tk.elratra.race.listeners.GameListener;
import tk.elratra.race.renderers.AbstractRenderer;

public abstract class AbstractGameScreen implements Screen {
	
	protected Game mGame;
	protected AbstractRenderer mRenderer;
	protected GameListener mGameListener;
	
	public AbstractGameScreen(Game game, AbstractRenderer renderer,
            GameListener gameListener){
        this.mGame = game;
        this.mRenderer = renderer;
        this.mGameListener = gameListener;
    }

	@Override
	public abstract void show();

	@Override
	public void render(float delta) {
		// The renderer does all drawing, so a subclass changes what is drawn by passing a
		// different renderer, not by overriding this.
		mRenderer.render(delta);
	}

	@Override
	public abstract void pause();

	@Override
	public abstract void resume();

	@Override
	public abstract void hide();
	
	public abstract boolean touchDown(int x, int y);
	
	/**
	 * Returning false reports the touch as not consumed.
	 */
	public boolean touchUp(int x, int y){
        return false;
    }
    
    public boolean touchDragged(int x, int y){
        return false;
    }
    
    public abstract boolean keyUp(int keycode);
    
    /**
     * Each call starts its own Timer, and the task runs on that timer's thread once, after
     * delayMilis, then cancels the timer so its thread ends.
     */
    protected void postRunnable(final Runnable runnable, int delayMilis,
    		final boolean onMainThread){
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				if (onMainThread){
					// Gdx.app.postRunnable queues the runnable for the render thread; the else
					// branch runs it on the timer thread, so work that touches graphics state
					// needs onMainThread true.
					Gdx.app.postRunnable(runnable);
				}else{
					runnable.run();	
				}
				timer.cancel();
			}
		};
		timer.schedule(task, delayMilis);
	}

}
