package logging;

import android.util.Log;

/**
 * Logging helpers with one shared instance.
 */
public final class Logger {

    private static final Logger INSTANCE = new Logger();

    /**
     * Log tags are cut to 23 characters, the longest the platform takes before API 26.
     */
    public static String createTag(String name) {
        // E.g. a 30-character name keeps its first 23 characters.
        return name.length() <= 23 ? name : name.substring(0, 23);
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
