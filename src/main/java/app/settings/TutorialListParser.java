package app.settings;

import androidx.collection.ArrayMap;
import model.MediaItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a JSON array of objects into MediaItem instances, one per element and in array order,
 * reading known fields under short keys with defaults and collecting every leftover key into a
 * per-item map.
 */
class TutorialListParser extends JsonConfigParser {
    
    TutorialListParser(String json) {
        super(json);
    }
    
    List<MediaItem> parseItems() throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        List<MediaItem> items = new ArrayList<>(jsonArray.length());
        
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            int id = optInt(jsonObject, "i", -1);
            int categoryId = optInt(jsonObject, "c", -1);
            int sort = optInt(jsonObject, "s", -1);
            String title = optString(jsonObject, "t");
            // The flags come from ints: a "p" that is missing or 0 means free and any other value
            // means not free, while "n" means new only when it is exactly 1, so 2 is not new.
            boolean isFree = optInt(jsonObject, "p", 0) == 0;
            boolean isNew = optInt(jsonObject, "n", 0) == 1;
            // Keys left after the known fields were removed
            ArrayMap<String, String> extraData = new ArrayMap<>();
            // Runs after the six helper calls have removed their keys, so only unknown keys
            // remain, and their values are kept as strings.
            Iterator<String> iterator = jsonObject.keys();
            
            while (iterator.hasNext()) {
                String key = iterator.next();
                extraData.put(key, jsonObject.getString(key));
            }
            
            items.add(new MediaItem(id, categoryId, sort, title, isFree, isNew, extraData));
        }
        
        return items;
    }
    
}
