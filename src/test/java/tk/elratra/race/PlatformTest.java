/*
 * Checks the platform calls the game makes through AndroidLauncher by reading what Robolectric's
 * shadows recorded: started activities and their intents, request codes, dialogs and shared
 * preferences, plus which sign-in icon the menu draws. Sign-in state is changed through the game's
 * logout() and login() and through the activity's connection callbacks. Pause and resume, or a
 * looper drain, sit in between so queued work runs before the next check. Taps are in top-left
 * coordinates, so 1280 - 240 reaches the menu's lower row at game y 240.
 */
package tk.elratra.race;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.Constants;
import tk.elratra.race.helpers.StorageHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 to 13: the menu's and the game's platform calls through AndroidLauncher. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    /**
     * Store page link that both the share text and the web fallback of rate() must carry.
     */
    private static final String APP_URL = "http://play.google.com/store/apps/details?id=tk.elratra.race.android";

    /**
     * Region from the atlas the menu draws its icons from, for comparison with a recorded frame.
     */
    private static Object region(String name) {
        return AssetHelper.getInstance().getTextureRegion("images/items.txt", name);
    }

    @Test
    public void facebookButtonSharesTheLinkWithTheBestScore() {
        GameHost host = new GameHost();
        host.menu();
        // The best score is written after the menu is already up, so the share text must read
        // storage at tap time or later. The share button sits at game point (580, 240).
        StorageHelper.getInstance().save(StorageHelper.StorageKeys.BEST_SCORE, 12);
        host.tap(580, 1280 - 240);

        Intent share = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("My best score is 12, how's yours? " + APP_URL, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void loginButtonSignsInThroughTheResolutionAndOtherErrorsShowADialog() {
        GameHost host = new GameHost();
        host.menu();
        // After logout, pause and resume must not by themselves start sign-in or raise a dialog,
        // and the menu then draws the "g" icon.
        host.game().logout();
        host.pause();
        host.resume();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
        assertTrue(host.record().contains(region("g")));

        // The spot at game (140, 240) starts sign-in with request code 1. The next pause and
        // resume must leave the state CONNECTED with the "gservice" icon drawn.
        host.tap(140, 1280 - 240);
        assertEquals(1, shadowOf(host.activity).getNextStartedActivityForResult().requestCode);
        host.pause();
        host.resume();
        assertEquals(Constants.GooglePlusState.CONNECTED, host.game().showLogin());
        assertTrue(host.record().contains(region("gservice")));

        ((GoogleApiClient) GameHost.get(host.activity, "mGoogleApiClient")).disconnect();
        // A suspended connection after a disconnect raises no dialog, and the game keeps reporting
        // CONNECTED.
        host.activity.onConnectionSuspended(1);
        GameHost.idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Constants.GooglePlusState.CONNECTED, host.game().showLogin());

        // A connection failure reported after login() shows an error dialog.
        host.game().login();
        host.activity.onConnectionFailed(new ConnectionResult(7));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newBestIsPostedAndTheLeaderboardButtonShowsIt() {
        GameHost host = new GameHost();
        host.race();
        host.scoreOne();
        int score = host.crash();
        // Menu on the popup returns to the menu. The same sign-in spot, now connected, opens the
        // leaderboard with request code 2 and the score as a long "score" extra, and posting that
        // score reports true.
        host.tap(224, 1280 - 496);
        host.tap(140, 1280 - 240);

        ShadowActivity.IntentForResult board = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(2, board.requestCode);
        assertEquals(score, board.intent.getLongExtra("score", 0));
        assertTrue(host.game().postScore(score));
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        GameHost host = new GameHost();
        // No activity check is on yet, so any intent starts and the first rate() goes to the
        // store's market URI.
        host.game().rate();
        assertEquals("market://details?id=tk.elratra.race.android",
                shadowOf(host.activity).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(APP_URL));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that no activity resolves throws. Only the
        // web link has a resolver here, so rate() has to fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        host.game().rate();
        assertEquals(APP_URL, shadowOf(host.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutLeavesTheLoginButton() {
        GameHost host = new GameHost();
        host.menu();
        // Logout finishes through the main looper. Afterwards the state is DISCONNECTED, posting a
        // score reports false and the menu draws the "g" icon.
        host.game().logout();
        GameHost.idle();
        assertEquals(Constants.GooglePlusState.DISCONNECTED, host.game().showLogin());
        assertFalse(host.game().postScore(5));
        assertTrue(host.record().contains(region("g")));
    }
}
