/*
 * Runs the libgdx side of the game. It sets up the shared asset and audio helpers and one
 * SpriteBatch, then moves between the launcher, menu and game screens. It passes sharing, ads,
 * scores, leaderboard, rating and sign-in requests to an optional PlatformListener. It is also the
 * input processor: it flips touch Y coordinates and hands touches to the current screen, which
 * must be an AbstractGameScreen. Screens get this object as their GameListener, so their
 * navigation and platform calls come back through it.
 */
package tk.elratra.race;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.AudioHelper;
import tk.elratra.race.helpers.Constants;
import tk.elratra.race.listeners.GameListener;
import tk.elratra.race.listeners.PlatformListener;
import tk.elratra.race.renderers.GameRenderer;
import tk.elratra.race.renderers.LaucherRenderer;
import tk.elratra.race.renderers.MenuRenderer;
import tk.elratra.race.screens.AbstractGameScreen;
import tk.elratra.race.screens.GameScreen;
import tk.elratra.race.screens.LaucherScreen;
import tk.elratra.race.screens.MenuScreen;

public class RaceGame extends Game implements InputProcessor,
        GameListener {

    /**
     * One batch, created in create() and passed to every renderer, so all screens draw through the
     * same SpriteBatch.
     */
    private SpriteBatch mBatch;
    /**
     * May be null; each platform method checks it and then does nothing or returns a default.
     */
    private PlatformListener mPlatformListener;

    public RaceGame(PlatformListener listener) {
        super();
        mPlatformListener = listener;
    }

    @Override
    public void create() {
        // Helpers are reset before any screen or renderer is built, so screens start from a fresh
        // helper state.
        AudioHelper.reset();
        AssetHelper.reset();
        mBatch = new SpriteBatch();

        // Every input event goes through this object, so the Y flip and screen dispatch below
        // apply to all touches.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

        // The first screen is the launcher; there is no previous screen to dispose yet.
        gotoLaucher();
    }

    @Override
    public void pause() {
        getScreen().pause();
    }

    @Override
    public void resume() {
        getScreen().resume();
    }

    private void gotoLaucher() {
        LaucherRenderer renderer = new LaucherRenderer(mBatch, this);
        setScreen(new LaucherScreen(this, renderer, this));
    }

    @Override
    public void gotoMenu() {
        // The old screen is taken before setScreen so it can be disposed after the new one is
        // current, not while it is still active.
        Screen prevScreen = getScreen();

        MenuRenderer renderer = new MenuRenderer(mBatch, this);
        setScreen(new MenuScreen(this, renderer, this));

        if (prevScreen != null) {
            prevScreen.dispose();
        }
    }

    @Override
    public void gotoGame() {
        Screen prevScreen = getScreen();

        GameRenderer renderer = new GameRenderer(mBatch, this);
        setScreen(new GameScreen(this, renderer, this));

        if (prevScreen != null) {
            prevScreen.dispose();
        }
    }

    @Override
    public void shareFacebook() {
        if (mPlatformListener != null) {
            mPlatformListener.shareFacebook();
        }
    }

    @Override
    public void showHideAd(boolean isShow, boolean reload) {
        if (mPlatformListener != null) {
            mPlatformListener.showHideAd(isShow, reload);
        }
    }

    @Override
    public boolean postScore(int score) {
        // Without a listener the score counts as not posted.
        boolean result = false;
        if (mPlatformListener != null) {
            result = mPlatformListener.postScore(score);
        }
        return result;
    }

    @Override
    public void showLeaderBoardScore() {
        if (mPlatformListener != null) {
            mPlatformListener.showLeaderBoardScore();
        }
    }

    @Override
    public void rate() {
        if (mPlatformListener != null) {
            mPlatformListener.rate();
        }
    }

    @Override
    public void login() {
        if (mPlatformListener != null) {
            mPlatformListener.login();
        }
    }

    @Override
    public void logout() {
        if (mPlatformListener != null) {
            mPlatformListener.logout();
        }
    }

    @Override
    public Constants.GooglePlusState showLogin() {
        // Without a listener Play services count as absent.
        Constants.GooglePlusState state = Constants.GooglePlusState.NONE;
        if (mPlatformListener != null) {
            state = mPlatformListener.showLogin();
        }
        return state;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // In libgdx the origin is Bottom Left Corner.
        // So we need to convert screenY from Top Left Corner to Bottom Left Corner
        screenY = Gdx.graphics.getHeight() - screenY;
        // The cast requires the current screen to be an AbstractGameScreen; any other Screen type
        // would throw here. For example, with a height of 800, a raw y of 100 becomes 700.
        return ((AbstractGameScreen) getScreen()).touchDown(screenX, screenY);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // In libgdx the origin is Bottom Left Corner.
        // So we need to convert screenY from Top Left Corner to Bottom Left Corner
        screenY = Gdx.graphics.getHeight() - screenY;
        return ((AbstractGameScreen) getScreen()).touchUp(screenX, screenY);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // In libgdx the origin is Bottom Left Corner.
        // So we need to convert screenY from Top Left Corner to Bottom Left Corner
        screenY = Gdx.graphics.getHeight() - screenY;
        return ((AbstractGameScreen) getScreen()).touchDragged(screenX, screenY);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void dispose() {
        // super.dispose() lets Game hide the current screen first; the screen itself is disposed
        // last, after the shared helpers and batch are freed.
        super.dispose();
        AssetHelper.free();
        AudioHelper.free();
        mBatch.dispose();
        getScreen().dispose();
    }
}
