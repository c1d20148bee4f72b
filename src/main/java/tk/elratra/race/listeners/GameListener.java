/*
 * Declares callbacks for score posting, the leaderboard, rating, login state, ads and Facebook
 * sharing, plus moving between the game and menu screens.
 */
package tk.elratra.race.listeners;

import tk.elratra.race.helpers.Constants;

public interface GameListener {
    boolean postScore(int score);
    void showLeaderBoardScore();
    void rate();
    Constants.GooglePlusState showLogin();
    void login();
    void logout();
    void showHideAd(boolean isShow, boolean reload);
    void shareFacebook();
    void gotoGame();
    void gotoMenu();
}
