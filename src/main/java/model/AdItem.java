package model;

/**
 * One of the maker's other apps, by package name. Its icon and promotional image are app assets
 * under apps/<package>/.
 */
public class AdItem {

    private final String packageName;

    public AdItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return "file:///android_asset/apps/" + packageName + "/icon.png";
    }

    public String getImageUrl() {
        return "file:///android_asset/apps/" + packageName + "/image.png";
    }
}
