/*
 * Picks eleven advertised apps at random from a fixed list of package names, leaving out the host
 * app's own package. Each pick removes its name from the list, so the eleven AdItems are distinct.
 */
package dravalio.draw.project.ui.views;

import android.text.TextUtils;

import model.AdItem;

import java.util.ArrayList;
import java.util.Random;

class AdAppsPicker {

    private final AdItem[] apps;

    AdAppsPicker(String packageName) {
        final ArrayList<String> packages = new ArrayList<String>() {{
            add("how.draw.animalfacesforkids");
            add("how.draw.animalsforkids");
            add("how.draw.cutefood");
            add("dravalio.draw.dinosaurs.kids");
            add("how.draw.dinosaurs");
            add("how.draw.zodiac");
            add("dravalio.draw.animals");
            add("dravalio.draw.emoji");
            add("dravalio.draw.kawaii.guys");
            add("dravalio.draw.rockets");
            add("dravalio.draw.weapons");
            add("dravalio.draw.weapons.csgo");
            add("dravalio.draw.weapons.gta5.hud");
            add("dravalio.draw.weapons.wow.classic");
            add("dravalio.draw.wow.daggers");

            add("dravalio.draw.pixel.weapons");
            add("ange.apps.origami.dinosaurs");
            add("ange.apps.origami.animals");
            add("ange.apps.origami.weapons.new");
            add("ange.apps.origami.aircraft");
            add("ange.apps.origami.finger.toys");
        }};

        // Removes the host's own package so it is never advertised; when the host is not in the
        // list nothing changes and all 21 names remain.
        packages.remove(packageName);

        String preferredPackageName = "";

        if ("".equals(packageName)) {
            preferredPackageName = null;
        }

        final Random random = new Random();

        apps = new AdItem[11];
        // Each removal shrinks the pool: with the host removed, the first pick draws an index
        // below 20, the next below 19, and the eleventh below 10.
        for (int i = 0; i < apps.length; i++) {
            // make it preferable for first item
            apps[i] = new AdItem(packages.remove((i == 0 && !TextUtils.isEmpty(preferredPackageName)) ? packages.indexOf(preferredPackageName) : random.nextInt(packages.size())));
        }

    }

    public AdItem[] getApps() {
        return apps;
    }

}
