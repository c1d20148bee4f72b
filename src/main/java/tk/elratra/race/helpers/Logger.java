/*
 * Lazily creates a single libGDX logger tagged "[RACE]" and returns that same logger to every
 * caller.
 */
package tk.elratra.race.helpers;

public class Logger {

    private static com.badlogic.gdx.utils.Logger mLogger;

    public static com.badlogic.gdx.utils.Logger getInstance()
    {
        if (mLogger == null){
            mLogger = new com.badlogic.gdx.utils.Logger("[RACE]");
        }

        return mLogger;
    }
}
