/*
 * Starts the app once through GameHost and checks, in order: the view tree the launcher builds,
 * every texture, atlas region, font and sound the asset and audio helpers must hold after start,
 * and then that the first drawn frame shows the splash with the menu following it. The clock
 * starts before GameHost is built, so the splash's time counts from app start. GameHost's frames
 * sleep in real time, which is what makes the elapsed-time check meaningful.
 */
package tk.elratra.race;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.AudioHelper;
import tk.elratra.race.helpers.Constants;
import tk.elratra.race.screens.LaucherScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: the app starts, loads every asset, shows the splash, and the menu follows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLoadsEverythingAndSplashLeadsToMenu() {
        long start = System.currentTimeMillis();
        GameHost host = new GameHost();

        // The content view's first child is the layout the launcher adds. Inside it the game's GL
        // view comes first and the banner second, and the banner is still hidden at this point.
        ViewGroup layout = (ViewGroup) host.activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) layout.getChildAt(0);
        assertEquals(host.graphics.getView(), root.getChildAt(0));
        assertTrue(root.getChildAt(1) instanceof AdView);
        assertEquals(View.INVISIBLE, root.getChildAt(1).getVisibility());

        // These lookups run before host.frame() is first called, so everything must already be
        // loaded when the GameHost constructor returns.
        AssetHelper assets = AssetHelper.getInstance();
        for (String name : new String[]{"images/2lines1.png", "images/2lines2.png", "images/xline.png", "images/popup.png",
                "images/atglogo.png", "images/tap_and_move.png", "images/crazy_car.png", "images/play.png"}) {
            assertNotNull(name, assets.getTexture(name));
        }
        for (String color : Constants.AssetColors.Colors) {
            assertNotNull(color, assets.getTextureRegion(Constants.AtlasName.Res, "car_" + color));
        }
        for (String name : Constants.AssetName.Trees) {
            assertNotNull(name, assets.getTextureRegion(Constants.AtlasName.Res, name));
        }
        for (String name : new String[]{"arrow_up", "gameover", "menu", "gservice", "facebook", "g"}) {
            assertNotNull(name, assets.getTextureRegion(Constants.AtlasName.Res, name));
        }
        assertNotNull(assets.getLabelStyle().font);
        // The sounds sit in private fields of the audio helper and are read by reflection.
        assertNotNull(GameHost.get(AudioHelper.getInstance(), "mBackgroundMusic"));
        assertNotNull(GameHost.get(AudioHelper.getInstance(), "mDingSound"));

        host.frame();
        assertTrue(host.screen() instanceof LaucherScreen);
        host.menu();
        // Each frame waits about 16 ms, so the menu showing up before 3000 ms would mean the
        // splash ended early.
        long elapsed = System.currentTimeMillis() - start;
        assertTrue("menu after " + elapsed + " ms", elapsed >= 3000);
    }
}
