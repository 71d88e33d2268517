/*
 * Catalogue data for one mascot. TordaraService reads its special locks into a MascotConfig, and
 * it travels between screens as a Parcel.
 */
package com.tordara.dev.op.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the tordara table; id is its mascot_id. Sent to TordaraDetailActivity as the
 * "extra_tordara" extra.
 */
public class Tordara implements Parcelable {
    public int id;
    public String name;
    public String category;
    public String thumb;
    public String url;
    public int lock;
    public int specialLock;
    public int special2Lock;
    public String created;

    /**
     * Parcelable requires this static CREATOR to rebuild objects and arrays of them.
     */
    public static final Creator<Tordara> CREATOR = new Creator<Tordara>() {
        @Override
        public Tordara createFromParcel(Parcel in) {
            return new Tordara(in);
        }

        @Override
        public Tordara[] newArray(int size) {
            return new Tordara[size];
        }
    };

    public Tordara() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one but not the other
     * shifts every later read.
     */
    protected Tordara(Parcel in) {
        id = in.readInt();
        name = in.readString();
        category = in.readString();
        thumb = in.readString();
        url = in.readString();
        lock = in.readInt();
        specialLock = in.readInt();
        special2Lock = in.readInt();
        created = in.readString();
    }

    @Override
    public int describeContents() {
        // 0: nothing special, such as a file descriptor, is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(thumb);
        dest.writeString(url);
        dest.writeInt(lock);
        dest.writeInt(specialLock);
        dest.writeInt(special2Lock);
        dest.writeString(created);
    }
}
