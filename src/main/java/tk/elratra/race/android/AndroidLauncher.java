/*
 * Hosts the game on Android as an activity. It puts the libgdx view under a bottom-aligned banner
 * ad and, when Google Play services are available, builds a Games API client. It implements
 * PlatformListener for Facebook sharing, ad toggling, leaderboard posting and display, rating, and
 * sign-in or sign-out. The client connects in onStart and onResume and disconnects in onPause and
 * onStop. mGoogleLogin marks a login the user asked for, so only those attempts show sign-in
 * resolution or error dialogs.
 */
package tk.elratra.race.android;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;

import tk.elratra.race.RaceGame;
import tk.elratra.race.helpers.Constants;
import tk.elratra.race.helpers.StorageHelper;
import tk.elratra.race.listeners.PlatformListener;

public class AndroidLauncher extends AndroidApplication implements PlatformListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request codes passed to startActivityForResult and the Play services resolution and error
     * dialogs.
     */
    private final int REQUEST_CODE_LOGIN_ERROR = 1;
    private final int REQUEST_CODE_SHOW_LEADER_BOARD = 2;
    private final int REQUEST_CODE_ERROR = 3;

    private AdView mAdView;
    /**
     * Stays null when Play services are unavailable; each PlatformListener method that uses it
     * checks for null first.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set by login() and cleared on connect or failure, so the automatic lifecycle connects fail
     * silently.
     */
    private boolean mGoogleLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

        RelativeLayout layout = new RelativeLayout(this);

        // The activity passes itself to RaceGame as its PlatformListener.
        View gameView = initializeForView(new RaceGame(this), cfg);
        layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The ad view is added after the game view, so RelativeLayout draws it on top of the game.
        initAdView(layout);

        setContentView(layout);

        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Games.API)
                    .addScope(Plus.SCOPE_PLUS_LOGIN)
                    .addScope(Games.SCOPE_GAMES)
                    .build();
        }

        FacebookSdk.sdkInitialize(this.getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppEventsLogger.activateApp(this);
        if (mGoogleApiClient != null) {
            // connect() is called in both onStart and onResume, so a resume after onPause
            // reconnects.
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
        // The client is disconnected only when it is connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppEventsLogger.deactivateApp(this);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void shareFacebook() {
        ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(Constants.Sharing.AppUrl));
        // The best score is optional; without it the share carries only the link.
        Object info = StorageHelper.getInstance().get(StorageHelper.StorageKeys.BEST_SCORE);
        if (info != null) {
            // The stored value is cast to Integer, so BEST_SCORE must hold an Integer.
            contentBuilder.setContentDescription(String.format(Constants.Sharing.ScoreDesc, (Integer) info));
        }
        ShareLinkContent content = contentBuilder.build();
        ShareDialog.show(this, content);
    }


    @Override
    public void showHideAd(final boolean isShow, final boolean reload) {
        // Calls arrive from the game, while the AdView may only be changed on the Android UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    mAdView.setVisibility(View.VISIBLE);
                    // Hiding keeps the loaded ad; a new request is made only when reload is true
                    // on show.
                    if (reload) {
                        mAdView.loadAd(new AdRequest.Builder().build());
                    }
                } else {
                    mAdView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initAdView(RelativeLayout layout) {
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The ad starts hidden until the game calls showHideAd(true, ...).
        mAdView.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(mAdView, params);
    }

    @Override
    public boolean postScore(int score) {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            PendingResult<Leaderboards.SubmitScoreResult> postResult = Games.Leaderboards.submitScoreImmediate(
                    mGoogleApiClient, "YOUR_LEADERBOARD_ID", score);
            if (postResult != null) {
                // await() blocks the calling thread until the submission finishes; the result is
                // true only when the status code equals 0.
                Leaderboards.SubmitScoreResult result = postResult.await();
                return result.getStatus().getStatusCode() == 0;
            }
            return false;
        }
        return false;
    }

    @Override
    public void showLeaderBoardScore() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, "YOUR_LEADERBOARD_ID"), REQUEST_CODE_SHOW_LEADER_BOARD);
        }
    }

    @Override
    public Constants.GooglePlusState showLogin() {
        // NONE means there is no client (no Play services), DISCONNECTED means a client that is
        // not connected.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                return Constants.GooglePlusState.CONNECTED;
            } else {
                return Constants.GooglePlusState.DISCONNECTED;
            }
        } else {
            return Constants.GooglePlusState.NONE;
        }
    }

    @Override
    public void login() {
        if (mGoogleApiClient != null) {
            // Setting the flag before connect() lets onConnectionFailed know this attempt came
            // from the user.
            mGoogleLogin = true;
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void logout() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // The player is signed out of Games, the default account is cleared, and the client is
            // then disconnected.
            Games.signOut(mGoogleApiClient);
            mGoogleApiClient.clearDefaultAccountAndReconnect();
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void rate() {
        try {
            // If no app handles the market URL, the web app URL is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.Sharing.MarketUrl)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.Sharing.AppUrl)));
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        mGoogleLogin = false;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The cause is no error code; the client connects again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The flag is cleared before handling, so one failure shows at most one resolution or
        // dialog.
        if (mGoogleLogin) {
            mGoogleLogin = false;
            // Only SIGN_IN_REQUIRED is resolved with the account picker; other error codes get the
            // Play services error dialog.
            if (connectionResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED) {
                try {
                    connectionResult.startResolutionForResult(this, REQUEST_CODE_LOGIN_ERROR);
                } catch (IntentSender.SendIntentException ex) {
                    // The resolution could not start, so the client tries to connect again.
                    mGoogleApiClient.connect();
                }
            } else {
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), this, REQUEST_CODE_ERROR);
                errorDialog.show();
            }
        }
    }
}
