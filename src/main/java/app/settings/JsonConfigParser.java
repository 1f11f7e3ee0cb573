/*
 * Base for parsers that hold a JSON string and read fields from org.json objects. Both helpers
 * remove the field they read, so the object ends up holding only the fields no helper has taken.
 */
package app.settings;

import android.text.TextUtils;

import org.json.JSONObject;

abstract class JsonConfigParser {
    
    protected String json;
    
    JsonConfigParser(String json) {
        this.json = json;
    }
    
    protected String optString(JSONObject obj, String tag) {
        String value = "";
        // The value is cast to String, so a field stored as a JSON number or boolean throws
        // ClassCastException; a missing field yields null, and the default applies.
        String recovered = (String) obj.remove(tag);
        
        if (recovered != null) {
            value = !TextUtils.isEmpty(recovered) ? recovered : "";
        }
        
        return value;
    }
    
    protected int optInt(JSONObject obj, String tag, int orElse) {
        int value = orElse;
        String recovered = (String) obj.remove(tag);
        
        if (recovered != null) {
            if (!TextUtils.isEmpty(recovered)) {
                value = Integer.parseInt(recovered);
            }
        }
        
        return value;
    }
    
}
