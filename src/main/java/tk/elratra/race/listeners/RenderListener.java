/*
 * Callbacks to show a game-over view with the final score and to hide it.
 */
package tk.elratra.race.listeners;

public interface RenderListener {
    void showGameOver(int score);
    void hideGameOver();
}
