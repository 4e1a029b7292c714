/*
 * Holds the sidebar's chosen parent position as a Parcelable, using -1 for no choice, so it can be
 * passed through a Parcel. The Parcel constructor reads the single int that writeToParcel writes,
 * so any new field has to be added to both in the same order.
 */
package com.torlanix.data.model.sidebar;

import android.os.Parcel;
import android.os.Parcelable;

public class SideBarParentChooseItem implements Parcelable {

    public static final Creator<SideBarParentChooseItem> CREATOR = new Creator<SideBarParentChooseItem>() {
        @Override
        public SideBarParentChooseItem createFromParcel(Parcel in) {
            return new SideBarParentChooseItem(in);
        }

        @Override
        public SideBarParentChooseItem[] newArray(int size) {
            return new SideBarParentChooseItem[size];
        }
    };

    /**
     * Public, and also read through getChoosePosition; it is -1 after the no-argument constructor
     * or removeChoose.
     */
    public int choosePosition;

    private SideBarParentChooseItem(Parcel in) {
        this.choosePosition = in.readInt();
    }

    public SideBarParentChooseItem() {
        choosePosition = -1;
    }

    public void saveChoose(int pos) {
        this.choosePosition = pos;
    }

    public void removeChoose() {
        this.choosePosition = -1;
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.choosePosition);
    }
}
