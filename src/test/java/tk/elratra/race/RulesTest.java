/*
 * Checks the rules the models, renderers, storage and scale rest on. They run inside a GameHost
 * built before each test, so the game, its assets and the storage helper exist. Most tests build
 * their object directly and call it in game coordinates, with the origin at the bottom left,
 * rather than touching the screen.
 */
package tk.elratra.race;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tk.elratra.race.helpers.Constants;
import tk.elratra.race.helpers.StorageHelper;
import tk.elratra.race.models.Car;
import tk.elratra.race.models.Point;
import tk.elratra.race.models.Road;
import tk.elratra.race.models.World;
import tk.elratra.race.renderers.GameOverPopupRender;
import tk.elratra.race.renderers.MenuRenderer;
import tk.elratra.race.screens.MenuScreen;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the race and the menus rest on, inside a started game (cars are 70x140). */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private GameHost host;

    @Before
    public void start() {
        host = new GameHost();
    }

    /**
     * Puts one car at the origin and a second one offset by (dx, dy), then asks the first whether
     * they collide. The two constructions differ only in their second argument.
     */
    private static boolean hit(float dx, float dy) {
        return new Car(new Point(0, 0), 0, 0, false).isCollision(new Car(new Point(dx, dy), 1, 0, false));
    }

    @Test
    public void carsSideBySideNeedMoreOverlapThanHeadOn() {
        // With 70x140 cars the overlaps are 70 - |dx| across and 140 - |dy| along. (65, 123)
        // overlaps 5 by 17 and hits, while (66, 0) overlaps 4 by 140 and misses. (50, 124)
        // overlaps 20 by 16 and misses, (46, 138) overlaps 24 by 2 and hits, and (0, 139) overlaps
        // 70 by 1 and misses, so neither overlap alone decides.
        assertTrue(hit(65, 123));
        assertFalse(hit(66, 0));
        assertFalse(hit(50, 124));
        assertTrue(hit(46, 138));
        assertTrue(hit(-40, -100));
        assertFalse(hit(0, 139));
    }

    @Test
    public void worldTouchStartsResumesOrSteersByState() {
        // The World is built without its collaborators. Drags are refused before play, and the
        // first touchDown only starts play without keeping a point.
        World world = new World(null, null);
        assertFalse(world.touchDragged(10, 10));
        world.touchDown(300, 300);
        assertEquals(World.Game_State.PLAYING, world.getGameState());
        assertNull(GameHost.get(world, "mLastPoint"));

        // Once playing, touchDown keeps the finger's point for steering and touchUp drops it.
        world.touchDown(300, 400);
        assertEquals(400, ((Point) GameHost.get(world, "mLastPoint")).getY(), 0);
        world.touchUp(300, 400);
        assertNull(GameHost.get(world, "mLastPoint"));

        // From PAUSED, drags are refused again. The next touchDown resumes play without keeping a
        // point, just as at the start.
        world.pause();
        assertEquals(World.Game_State.PAUSED, world.getGameState());
        assertFalse(world.touchDragged(10, 10));
        world.touchDown(300, 300);
        assertEquals(World.Game_State.PLAYING, world.getGameState());
        assertNull(GameHost.get(world, "mLastPoint"));
        world.stop();
    }

    @Test
    public void menuButtonsAreFoundByPlaceAndSignInState() {
        // The menu renderer gets the running game as its listener. Play's left edge is at x = 240,
        // since 239 finds nothing. The spot at (140, 240) turns from LOGIN to LOGOUT once logout()
        // has been processed on the main looper.
        MenuRenderer menu = new MenuRenderer(null, host.game());
        assertEquals(MenuRenderer.TOUCHED_BUTTON.PLAY, menu.getTouchedButton(240, 400));
        assertEquals(MenuRenderer.TOUCHED_BUTTON.NONE, menu.getTouchedButton(239, 400));
        assertEquals(MenuRenderer.TOUCHED_BUTTON.FACEBOOK, menu.getTouchedButton(580, 240));
        assertEquals(MenuRenderer.TOUCHED_BUTTON.LOGIN, menu.getTouchedButton(140, 240));
        host.game().logout();
        GameHost.idle();
        assertEquals(MenuRenderer.TOUCHED_BUTTON.LOGOUT, menu.getTouchedButton(140, 240));
    }

    @Test
    public void withoutAListenerTheMenuTakesNoTouchAndPlayServicesCountAsAbsent() {
        // With a null listener the game reports NONE for Play services. The menu renderer then
        // finds no button even on the sign-in spot, and the menu screen rejects a touch on Play.
        assertEquals(Constants.GooglePlusState.NONE, new RaceGame(null).showLogin());
        MenuRenderer menu = new MenuRenderer(null, null);
        assertEquals(MenuRenderer.TOUCHED_BUTTON.NONE, menu.getTouchedButton(140, 240));
        assertFalse(new MenuScreen(host.game(), menu, null).touchDown(240, 400));
    }

    @Test
    public void treesAreDroppedOnceTheyLeaveTheBottom() {
        Road road = new Road(1000, 4, 1);
        road.addTree();
        road.update(1);
        // The tree is still in the list after the first update and removed by the second, so
        // update itself drops trees as they pass the bottom.
        assertEquals(1, ((List<?>) GameHost.get(road, "mTrees")).size());
        road.update(1);
        assertEquals(0, ((List<?>) GameHost.get(road, "mTrees")).size());
    }

    @Test
    public void popupButtonsAreFoundByPlace() {
        GameOverPopupRender popup = new GameOverPopupRender(null);
        // Placed at the centre, where it comes to rest.
        popup.setWillShow(false);
        // Menu and Close sit at y = 496, 136 px either side of x = 360. (360, 700) lies above them
        // in game coordinates and hits neither.
        assertEquals(GameOverPopupRender.TOUCHED_BUTTON.MENU, popup.getTouchedButton(224, 496));
        assertEquals(GameOverPopupRender.TOUCHED_BUTTON.CLOSE, popup.getTouchedButton(496, 496));
        assertEquals(GameOverPopupRender.TOUCHED_BUTTON.NONE, popup.getTouchedButton(360, 700));
    }

    @Test
    public void storageKeepsIntsAndWritesNoNull() {
        // An unset key reads 0. save writes through to the "Pref_Storing" preferences under the
        // key's name, remove brings the read back to 0, and saving null leaves no entry at all.
        StorageHelper storage = StorageHelper.getInstance();
        assertEquals(0, storage.get(StorageHelper.StorageKeys.LEVEL));
        storage.save(StorageHelper.StorageKeys.LEVEL, 3);
        assertEquals(3, storage.get(StorageHelper.StorageKeys.LEVEL));
        assertEquals(3, host.activity.getSharedPreferences("Pref_Storing", 0).getInt("LEVEL", 0));
        storage.remove(StorageHelper.StorageKeys.LEVEL);
        assertEquals(0, storage.get(StorageHelper.StorageKeys.LEVEL));
        storage.save(StorageHelper.StorageKeys.POSTED_SCORE, null);
        assertFalse(host.activity.getSharedPreferences("Pref_Storing", 0).contains("POSTED_SCORE"));
    }

    @Test
    public void scaleIsTheSmallerRatio() {
        // Against 720x1280, 1080x1800 gives ratios of 1.5 and 1.40625, and 1440x1920 gives 2 and
        // 1.5; the smaller one wins each time.
        host.resize(1080, 1800);
        assertEquals(1.40625f, Constants.getScale(), 0);
        host.resize(1440, 1920);
        assertEquals(1.5f, Constants.getScale(), 0);
    }
}
