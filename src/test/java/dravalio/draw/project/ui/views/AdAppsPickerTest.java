/*
 * Twenty times, checks that an AdAppsPicker built for the host package yields eleven distinct
 * package names, none being the host's.
 */
package dravalio.draw.project.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import model.AdItem;

public class AdAppsPickerTest {

    @Test
    public void picksElevenDistinctAppsNeverTheHost() {
        for (int run = 0; run < 20; run++) {
            Set<String> picked = new HashSet<>();
            for (AdItem app : new AdAppsPicker("dravalio.draw.wow.daggers").getApps()) {
                picked.add(app.getPackageName());
            }
            // The set merges repeated package names, so this counts distinct names, not the apps
            // returned.
            assertEquals(11, picked.size());
            assertFalse(picked.contains("dravalio.draw.wow.daggers"));
        }
    }
}
