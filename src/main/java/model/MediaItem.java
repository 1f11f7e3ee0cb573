/*
 * Tutorial record built by the parser, with a mutable opened flag, that can travel between screens
 * as a Parcelable. Image and preview addresses are derived from the id, while the name, info and
 * step count come from extraData. writeToParcel and the Parcel constructor must keep one field
 * order: id, category, sort, title, free, new, map, opened.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

/**
 * One tutorial of the list. Fields the parser does not know stay in extraData: "t_<language>" for a
 * translated name, "info" and "steps". Its images are app assets under tutorials/<id>/.
 */
public class MediaItem implements Parcelable {

    private static final String ASSETS = "file:///android_asset/tutorials/";

    private final int id;
    private final int categoryId;
    private final int sort;
    private final String title;
    private final boolean free;
    private final boolean isNew;
    private final ArrayMap<String, String> extraData;
    /**
     * The only mutable field, set through setOpened, and it clears the new mark.
     */
    private boolean opened;

    public MediaItem(int id, int categoryId, int sort, String title, boolean free, boolean isNew, ArrayMap<String, String> extraData) {
        this.id = id;
        this.categoryId = categoryId;
        this.sort = sort;
        this.title = title;
        this.free = free;
        this.isNew = isNew;
        this.extraData = extraData;
    }

    private MediaItem(Parcel in) {
        // Fields are read in the order writeToParcel wrote them, with each boolean sent as an int
        // where 1 is true. The map starts empty and is filled on the next line, because this()
        // needs a map before the parcel's map can be read.
        this(in.readInt(), in.readInt(), in.readInt(), in.readString(), in.readInt() == 1, in.readInt() == 1, new ArrayMap<>());
        in.readMap(extraData, String.class.getClassLoader());
        // opened is not a constructor argument, so it is read last, matching the last write.
        opened = in.readInt() == 1;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    /**
     * A new tutorial keeps its mark until it is opened.
     */
    public boolean hasTutorialMark() {
        return isNew && !opened;
    }

    public String getName(String language) {
        String name = extraData.get("t_" + language);
        // Falls back to the title when the translation is missing or empty: with no "t_de" key,
        // getName("de") returns title.
        return TextUtils.isEmpty(name) ? title : name;
    }

    public boolean isUnlocked() {
        return free;
    }

    public String getInfo() {
        // Returns null when the key is absent.
        return extraData.get("info");
    }

    public String getPreviewUrl() {
        return ASSETS + id + "/preview.png";
    }

    /**
     * Steps are numbered from 1, so index 0 is the image of step 1.
     */
    public Object getImage(int index) {
        return ASSETS + id + "/" + (index + 1) + ".png";
    }

    public int getImageCount() {
        String steps = extraData.get("steps");
        // A "steps" value of "8" gives 8, a missing or empty value gives 0, and a value that is
        // not a number throws NumberFormatException.
        return TextUtils.isEmpty(steps) ? 0 : Integer.parseInt(steps);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeInt(sort);
        dest.writeString(title);
        dest.writeInt(free ? 1 : 0);
        dest.writeInt(isNew ? 1 : 0);
        dest.writeMap(extraData);
        dest.writeInt(opened ? 1 : 0);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
