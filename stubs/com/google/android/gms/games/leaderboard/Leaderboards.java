// Stand-in for Play games leaderboards: it keeps the best score per leaderboard id on the device.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class Leaderboards {

    public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
        SharedPreferences account = GoogleApiClient.deviceAccount(client.getContext());
        // Stores the score only on this device, keeping the higher one; Play games submits it to
        // its servers instead.
        if (score > account.getLong(leaderboardId, 0)) {
            account.edit().putLong(leaderboardId, score).apply();
        }
        // 0 is Play's success code.
        return new PendingResult<SubmitScoreResult>(new SubmitScoreResult(new Status(0)));
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        long best = GoogleApiClient.deviceAccount(client.getContext()).getLong(leaderboardId, 0);
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboard_id", leaderboardId)
                .putExtra("score", best);
    }

    public static final class SubmitScoreResult {
        private final Status mStatus;

        SubmitScoreResult(Status status) {
            mStatus = status;
        }

        public Status getStatus() {
            return mStatus;
        }
    }
}
