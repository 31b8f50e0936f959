package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission of the ROM guide's list: its id (1 floating window, 2 notifications, 3 auto-start,
 * 31 system settings, 32 lock screen, 100 background start), the name and icon shown for it, and its
 * state in the list (1 granted).
 */
public class AutoPermission implements Parcelable {
    private int id;
    private String name;
    private int iconRes;
    private int state;

    public AutoPermission() {
    }

    public AutoPermission(int id) {
        this.id = id;
    }

    protected AutoPermission(Parcel in) {
        id = in.readInt();
        name = in.readString();
        iconRes = in.readInt();
        state = in.readInt();
    }

    public int getId() {
        return id;
    }

    /** The id under the name the ringtone rules use. */
    public void setPermissionType(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name under the name the ringtone rules use. */
    public void setTitle(String title) {
        this.name = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(iconRes);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };
}
