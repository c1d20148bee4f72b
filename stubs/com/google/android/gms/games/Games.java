// Stand-in for Play games services: sign-out and the leaderboards over the one device account.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {

    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static void signOut(GoogleApiClient client) {
        GoogleApiClient.deviceAccount(client.getContext()).edit().putBoolean(GoogleApiClient.SIGNED_IN, false).apply();
    }
}
