/*
 * Stores the best score, level and posted score as integers in libGDX preferences named
 * "Pref_Storing". Each key is saved under its enum constant name, and the file is flushed after
 * every save or remove. A single instance is created on first getInstance, which opens the
 * preferences at that time.
 */
package tk.elratra.race.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class StorageHelper {

    private static final String Preferences_Name = "Pref_Storing";
    private static StorageHelper mStorageHelper = null;
    private Preferences mPref;

    public static StorageHelper getInstance()
    {
        if (mStorageHelper == null) {
            mStorageHelper = new StorageHelper();
            mStorageHelper.mPref = Gdx.app.getPreferences(Preferences_Name);
        }
        return mStorageHelper;
    }

    public void save(StorageKeys key, Object value)
    {
        // A null value writes and flushes nothing; a value that is not an Integer throws
        // ClassCastException at the cast.
        if (value != null){
            switch(key){
                case BEST_SCORE:
                case LEVEL:
                case POSTED_SCORE:
                    mPref.putInteger(key.toString() , (Integer) value);
                    break;
            }
            mPref.flush();
        }
    }

    public void remove(StorageKeys key){
        mPref.remove(key.toString());
        mPref.flush();
    }

    public Object get(StorageKeys key)
    {
        Object res = null;
        switch (key){
            case BEST_SCORE:
            case LEVEL:
            case POSTED_SCORE:
                // getInteger returns 0 for a key that was never saved, so callers cannot tell a
                // missing value from a stored zero.
                res = mPref.getInteger(key.toString());
                break;
        }

        return res;
    }

    public enum StorageKeys{
        BEST_SCORE,
        LEVEL,
        POSTED_SCORE
    }
}
