/*
 * Drives the whole app through GameHost. Each test builds a fresh host, reaches the menu or a
 * race, and acts only through frames and touches. It reads the outcome from world state, private
 * renderer fields, the banner, the audio helper's music and the shared preferences. Touches use
 * top-left coordinates on the 720x1280 surface, so game point (496, 496) is tapped as 1280 - 496.
 * Tests that leave a race playing call world.stop() at the end.
 */
package tk.elratra.race;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.AudioHelper;
import tk.elratra.race.models.Car;
import tk.elratra.race.models.World;
import tk.elratra.race.screens.GameOverPopup;
import tk.elratra.race.screens.GameScreen;
import tk.elratra.race.screens.MenuScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 to 8 and 14, through the started app, its frames and its touches. */
@RunWith(RobolectricTestRunner.class)
public class MenuRaceTest {

    /**
     * Atlas holding the menu's icon regions, looked up again to compare with what a recorded frame
     * drew.
     */
    private static final String ITEMS = "images/items.txt";

    /**
     * The banner comes from the activity's private field; these tests read its text "Ad" as the
     * sign that a load has run.
     */
    private static TextView banner(GameHost host) {
        return (TextView) GameHost.get(host.activity, "mAdView");
    }

    private static Music music() {
        return (Music) GameHost.get(AudioHelper.getInstance(), "mBackgroundMusic");
    }

    /**
     * Text of a named Label field on the current screen's renderer. Callers draw a frame first so
     * the label has taken the world's latest text.
     */
    private static String label(GameHost host, String name) {
        return ((Label) GameHost.get(GameHost.get(host.screen(), "mRenderer"), name)).getText().toString();
    }

    @Test
    public void menuDrawsItsButtonsAndShowsTheBanner() {
        GameHost host = new GameHost();
        host.menu();
        AssetHelper assets = AssetHelper.getInstance();

        // record() swaps in a batch that logs every texture and region drawn and then draws one
        // frame, so drawn holds exactly one menu frame.
        List<Object> drawn = host.record();
        assertTrue(drawn.contains(assets.getTexture("images/crazy_car.png")));
        assertTrue(drawn.contains(assets.getTexture("images/play.png")));
        assertTrue(drawn.contains(assets.getTextureRegion(ITEMS, "facebook")));
        assertTrue(drawn.contains(assets.getTextureRegion(ITEMS, "gservice")));
        // On a fresh start the sign-in spot draws "gservice". "g" only appears after logout, as
        // PlatformTest checks.
        assertFalse(drawn.contains(assets.getTextureRegion(ITEMS, "g")));
        assertEquals(View.VISIBLE, banner(host).getVisibility());
        assertEquals("Ad", banner(host).getText().toString());
    }

    @Test
    public void playOpensTheRaceWithTheBannerReloaded() {
        GameHost host = new GameHost();
        host.menu();
        // The text is cleared first, so the "Ad" asserted after race() can only come from a new
        // load during the switch to the race.
        banner(host).setText("");
        host.race();
        assertTrue(host.screen() instanceof GameScreen);
        assertEquals(View.VISIBLE, banner(host).getVisibility());
        assertEquals("Ad", banner(host).getText().toString());
    }

    @Test
    public void raceStartsOnTapSteersOnTheRoadSpawnsTrafficAndScores() {
        GameHost host = new GameHost();
        World world = host.race();
        // The centre tap starts the race, and the music is expected to be playing and looping from
        // then on.
        host.tap(360, 640);
        assertEquals(World.Game_State.PLAYING, world.getGameState());
        assertTrue(music().isPlaying());
        assertTrue(music().isLooping());

        Car main = world.getMainCar();
        // The finger is held at the left edge, top-left y 900, which is game y 380. The car stops
        // at x = 140, not 0, and after the move to the right edge it stops at 510. With its 70 px
        // width, its right side then reaches 580.
        host.touch(MotionEvent.ACTION_DOWN, 0, 900);
        host.until(() -> main.getPosition().getX() == 140, 2000);
        assertEquals(140, main.getPosition().getX(), 0);
        host.touch(MotionEvent.ACTION_MOVE, 720, 900);
        host.until(() -> main.getPosition().getX() == 510, 2000);
        assertEquals(510, main.getPosition().getX(), 0);
        host.touch(MotionEvent.ACTION_UP, 720, 900);

        // The car list stays null until the spawning timer first fires, which must happen within 3
        // s of real frames.
        assertTrue(host.until(() -> world.getLstCars() != null, 3000));
        float firstVelocity = world.getLstCars().get(0).getVelocity();

        // The road's line offset has to change while one car passes. After that, the newest car's
        // velocity must be below the first car's.
        float roadLine = (Float) GameHost.get(world.getRoad(), "mYLine");
        host.scoreOne();
        assertTrue(roadLine != (Float) GameHost.get(world.getRoad(), "mYLine"));
        List<Car> cars = world.getLstCars();
        assertTrue(cars.get(cars.size() - 1).getVelocity() < firstVelocity);
        // One more frame lets the renderer copy the world's score text into its label.
        host.frame();
        assertEquals(world.getScoreLabel(), label(host, "mLblScore"));
        // Ends the spawning timer, which would outlive this test.
        world.stop();
    }

    @Test
    public void crashStopsTheRaceAndKeepsANewBest() {
        GameHost host = new GameHost();
        World world = host.race();
        host.scoreOne();
        // The race scored at least one point, and Robolectric starts each test with empty
        // preferences. That makes this score a new best, which must be stored as BEST_SCORE.
        int score = host.crash();

        assertEquals(World.Game_State.STOPPED, world.getGameState());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        assertFalse(music().isPlaying());
        GameOverPopup popup = host.popup();
        assertTrue(popup.isShowing());
        // The popup shows the bare number, without the "Score" prefix that the world's label
        // carries.
        assertEquals("" + score, ((Label) GameHost.get(GameHost.get(popup, "mRenderer"), "mLblScore")).getText().toString());
        assertEquals(score, host.activity.getSharedPreferences("Pref_Storing", 0).getInt("BEST_SCORE", 0));
    }

    @Test
    public void popupCloseRacesAgainFromZeroAndMenuReturns() {
        GameHost host = new GameHost();
        World world = host.race();
        host.crash();
        GameOverPopup popup = host.popup();

        // Close sits at game point (496, 496) and Menu at (224, 496), each 136 px from the centre
        // line x = 360. After Close, a centre tap restarts the same World from a score of zero.
        host.tap(496, 1280 - 496);
        assertTrue(host.until(() -> !popup.isShowing(), 1000));
        host.tap(360, 640);
        assertEquals(World.Game_State.PLAYING, world.getGameState());
        assertEquals("Score\n0", world.getScoreLabel());

        host.crash();
        host.tap(224, 1280 - 496);
        assertTrue(host.screen() instanceof MenuScreen);
    }

    @Test
    public void pauseHoldsTheRaceUntilTheNextTap() throws InterruptedException {
        GameHost host = new GameHost();
        World world = host.race();
        host.tap(360, 640);

        // After pause, the list is still null 2.5 s later, which shows that no car spawned while
        // the race was paused.
        host.pause();
        assertEquals(World.Game_State.PAUSED, world.getGameState());
        assertFalse(music().isPlaying());
        Thread.sleep(2500);
        assertEquals(null, world.getLstCars());

        // Resuming the activity shows the banner again but leaves the race paused. Only the next
        // tap brings back play and the music.
        host.resume();
        assertEquals(View.VISIBLE, banner(host).getVisibility());
        assertEquals(World.Game_State.PAUSED, world.getGameState());
        host.tap(360, 640);
        assertEquals(World.Game_State.PLAYING, world.getGameState());
        assertTrue(music().isPlaying());
        world.stop();
    }

    @Test
    public void bestScoreShowsInTheNextRun() {
        GameHost first = new GameHost();
        first.race();
        first.scoreOne();
        int score = first.crash();
        // libGDX waits for a GL thread to take the pause, so GameHost's pause plays that part
        // before the activity is stopped and destroyed.
        first.pause();
        first.controller.stop().destroy();

        // The new GameHost clears the storage helper's singleton, so the best score has to come
        // back from the saved preferences. The extra frame then lets the renderer's label take the
        // world's text.
        GameHost next = new GameHost();
        World world = next.race();
        next.frame();
        assertEquals("Best\n" + score, world.getBestLabel());
        assertEquals("Best\n" + score, label(next, "mLblBest"));
    }
}
