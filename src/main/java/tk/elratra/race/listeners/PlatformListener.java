/*
 * Declares the same platform-service callbacks as GameListener, without the two screen-navigation
 * methods.
 */
package tk.elratra.race.listeners;

import tk.elratra.race.helpers.Constants;

public interface PlatformListener {

    boolean postScore(int score);
    void showLeaderBoardScore();
    void rate();
    Constants.GooglePlusState showLogin();
    void login();
    void logout();
    void shareFacebook();
    void showHideAd(boolean isShow, boolean reload);
}
