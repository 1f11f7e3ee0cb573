/*
 * Keeps app counters, flags and a record of opened tutorials in one private SharedPreferences file
 * behind a singleton. init must run before getInstance, which throws until then; a second init is
 * ignored. Every write uses apply, so changes reach memory at once and disk in the background. The
 * opened-tutorials record is a single string of id:value pairs joined by commas, read back by
 * getTutorialsOpenedMap and rewritten by markTutorialOpened.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class AppSettings {
    
    private final SharedPreferences preferences;
    
    /**
     * Set once by init; neither this field nor init is synchronized.
     */
    private static AppSettings instance;
    
    private AppSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }
    
    @NonNull
    public static AppSettings getInstance() {
        return Objects.requireNonNull(instance);
    }
    
    public static void init(Context cx) {
        if (instance == null) {
            instance = new AppSettings(cx.getSharedPreferences("shared_name", Context.MODE_PRIVATE));
        }
    }
    
    public void resetImageOpenCount() {
        preferences.edit().putInt("image_open_count", 0).apply();
    }
    
    public void resetLaunchCount() {
        preferences.edit().putInt("launch_count", 0).apply();
    }
    
    public int getImageOpenCount() {
        return preferences.getInt("image_open_count", 0);
    }
    
    public int getInterstitialWaitCount() {
        return preferences.getInt("interstitial_wait_count", 0);
    }
    
    public int getLaunchCount() {
        return preferences.getInt("launch_count", 0);
    }
    
    @NonNull
    public Map<Integer, Integer> getTutorialsOpenedMap() {
        // A LinkedHashMap keeps the stored order, so markTutorialOpened writes ids back in the
        // order they were read, with new ids at the end.
        Map<Integer, Integer> map = new LinkedHashMap<>();
        // With nothing stored, the default "-1:-1" is parsed, so the map then holds one entry, -1
        // mapped to -1, rather than being empty.
        String tutorialsMap = preferences.getString("tutorials_opened_map", "-1:-1");
        
        if (tutorialsMap != null) {
            // Each comma-separated pair must be "key:value" with both parts integers; for example
            // "3:0,7:0" yields {3=0, 7=0}, while a pair like "3" throws
            // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
            String[] pairs = tutorialsMap.split(",");
            
            for (String pair : pairs) {
                String[] datum = pair.split(":");
                map.put(Integer.parseInt(datum[0]), Integer.parseInt(datum[1]));
            }
        }
        
        return map;
    }
    
    public void incrementImageOpenCount() {
        // Reads the current count, which defaults to 0, and stores one more, so the first call on
        // a fresh file stores 1.
        preferences.edit().putInt("image_open_count", getImageOpenCount() + 1).apply();
    }
    
    public int incrementInterstitialWaitCount() {
        // Returns the new value, so a stored 2 is written and returned as 3, and the caller needs
        // no second read.
        int count = getInterstitialWaitCount() + 1;
        preferences.edit().putInt("interstitial_wait_count", count).apply();
        return count;
    }
    
    public void incrementLaunchCount() {
        preferences.edit().putInt("launch_count", getLaunchCount() + 1).apply();
    }
    
    public boolean isAppRated() {
        return preferences.getBoolean("is_app_rated", false);
    }
    
    public boolean isPremium() {
        return preferences.getBoolean("key_preference_is_premium", false);
    }
    
    public boolean isVisibilityUi() {
        return preferences.getBoolean("is_visibility_ui", false);
    }
    
    public void resetInterstitialWaitCount() {
        preferences.edit().putInt("interstitial_wait_count", 0).apply();
    }
    
    public void setAppRated() {
        preferences.edit().putBoolean("is_app_rated", true).apply();
    }
    
    public void setRateDeclined() {
        preferences.edit().putBoolean("is_rate_declined", true).apply();
    }
    
    public void setInterstitialWaitCount(int count) {
        preferences.edit().putInt("interstitial_wait_count", count).apply();
    }
    
    public void setPremium(boolean premium) {
        preferences.edit().putBoolean("key_preference_is_premium", premium).apply();
    }
    
    /**
     * Stores 0 for the id; marking an id again keeps its position and sets 0 again. Starting from
     * the default, marking 5 stores "-1:-1,5:0".
     */
    public void markTutorialOpened(int tutorialId) {
        Map<Integer, Integer> map = getTutorialsOpenedMap();
        map.put(tutorialId, 0);
        StringBuilder builder = new StringBuilder();
        
        for (Integer id : map.keySet()) {
            builder.append(id).append(":").append(map.get(id)).append(",");
        }
        
        // Drops the trailing comma; the put above guarantees at least one entry, so the builder is
        // never empty here.
        builder.delete(builder.length() - 1, builder.length());
        preferences.edit().putString("tutorials_opened_map", builder.toString()).apply();
    }
    
    public void setVisibilityUi(boolean visible) {
        preferences.edit().putBoolean("is_visibility_ui", visible).apply();
    }
    
}
