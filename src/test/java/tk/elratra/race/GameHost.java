// Test host: starts AndroidLauncher under Robolectric and plays the part of the GL thread that
// Robolectric does not run: it creates the surface, draws frames in real time and hands touches to
// the game view. It prints each screen the game reaches.
package tk.elratra.race;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import tk.elratra.race.android.AndroidLauncher;
import tk.elratra.race.helpers.StorageHelper;
import tk.elratra.race.models.Car;
import tk.elratra.race.models.World;
import tk.elratra.race.renderers.AbstractRenderer;
import tk.elratra.race.renderers.GameRenderer;
import tk.elratra.race.screens.GameOverPopup;
import tk.elratra.race.screens.GameScreen;
import tk.elratra.race.screens.MenuScreen;

import static org.robolectric.Shadows.shadowOf;

public class GameHost {

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    private final GL10 mGl;
    private Screen mLastScreen;

    /** Starts the app as a new process would, and creates the game on a 720x1280 surface. */
    public GameHost() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        set(StorageHelper.class, null, "mStorageHelper", null);
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        // The view's own GL thread never gets a surface here; it is ended so that only this host
        // plays it.
        try {
            Object glThread = get(graphics.getView(), "mGLThread");
            Method exit = glThread.getClass().getDeclaredMethod("requestExitAndWait");
            exit.setAccessible(true);
            exit.invoke(glThread);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        mGl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
        graphics.onSurfaceCreated(mGl, null);
        resize(720, 1280);
        idle();
    }

    public RaceGame game() {
        return (RaceGame) activity.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    public void resize(int width, int height) {
        graphics.onSurfaceChanged(mGl, width, height);
    }

    public void frame() {
        graphics.onDrawFrame(mGl);
        idle();
        if (screen() != mLastScreen) {
            mLastScreen = screen();
            System.out.println("screen: " + mLastScreen.getClass().getSimpleName());
        }
        try {
            // The game's timers run in real time, so frames do too.
            Thread.sleep(16);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws frames until the condition holds or the time runs out; returns the condition. */
    public boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            frame();
        }
        return condition.getAsBoolean();
    }

    public void menu() {
        if (!until(() -> screen() instanceof MenuScreen, 5000)) {
            throw new AssertionError("the menu did not follow the splash");
        }
    }

    /** From the splash through the menu's Play button to a race that has not started yet. */
    public World race() {
        menu();
        tap(360, 1280 - 450);
        if (!(screen() instanceof GameScreen)) {
            throw new AssertionError("Play did not open the race");
        }
        return world();
    }

    public World world() {
        return (World) get(screen(), "mWorld");
    }

    /** Starts the race with the main car off the road, so traffic passes, until a car has scored. */
    public void scoreOne() {
        World world = world();
        tap(360, 640);
        world.getMainCar().getPosition().setX(-1000);
        if (!until(() -> !world.getScoreLabel().equals("Score\n0"), 12000)) {
            throw new AssertionError("no car passed");
        }
    }

    /**
     * Starts the race if it is not running, then steers the main car into the newest car's lane.
     * Returns the score the race ended with.
     */
    public int crash() {
        World world = world();
        if (world.getGameState() != World.Game_State.PLAYING) {
            tap(360, 640);
        }
        until(() -> newest(world) != null && newest(world).getPosition().getY() > 900, 6000);
        Car car = newest(world);
        // The finger low on the screen brings the main car down to meet it.
        touch(MotionEvent.ACTION_DOWN, car.getPosition().getX() + car.getSize().getWidth() / 2, 1280 - 50);
        if (!until(() -> world.getGameState() == World.Game_State.STOPPED, 8000)) {
            throw new AssertionError("no crash");
        }
        touch(MotionEvent.ACTION_UP, 0, 0);
        // The popup slides in from the top.
        Object popupRender = get(popup(), "mRenderer");
        until(() -> (Integer) get(popupRender, "mY") < 420, 3000);
        return Integer.parseInt(world.getScoreLabel().substring("Score\n".length()));
    }

    public GameOverPopup popup() {
        return ((GameRenderer) get(screen(), "mRenderer")).getGameOverPopup();
    }

    private static Car newest(World world) {
        Car newest = null;
        // The spawning timer replaces the list, so one snapshot is read.
        List<Car> cars = world.getLstCars();
        for (Car car : cars == null ? new ArrayList<Car>() : cars) {
            if (newest == null || car.getPosition().getY() > newest.getPosition().getY()) {
                newest = car;
            }
        }
        return newest;
    }

    /** Swaps the current screen's batch for one that records what it draws. */
    public List<Object> record() {
        RecordingBatch batch = new RecordingBatch();
        set(AbstractRenderer.class, get(screen(), "mRenderer"), "mBatch", batch);
        frame();
        return batch.drawn;
    }

    static class RecordingBatch extends SpriteBatch {
        final List<Object> drawn = new ArrayList<Object>();

        @Override
        public void draw(Texture texture, float x, float y, float width, float height) {
            drawn.add(texture);
            super.draw(texture, x, y, width, height);
        }

        @Override
        public void draw(TextureRegion region, float x, float y, float width, float height) {
            drawn.add(region);
            super.draw(region, x, y, width, height);
        }
    }

    /** A touch at top-left screen coordinates, as Android reports it; the next frame takes it. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Pauses the activity; libGDX waits for the GL thread to take the pause, so one plays it. */
    public void pause() {
        Thread glThread = new Thread(() -> {
            while (!(Boolean) get(graphics, "pause")) {
                Thread.yield();
            }
            graphics.onDrawFrame(mGl);
        });
        glThread.start();
        controller.pause();
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    public void resume() {
        controller.resume();
        idle();
        frame();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Object get(Object target, String name) {
        try {
            Field field = field(target.getClass(), name);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Class<?> type, Object target, String name, Object value) {
        try {
            field(type, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
