/*
 * Holds a random code, a serial number and an integer function set, and implements Parcelable so
 * the three values can move through an Android Parcel. The Parcel constructor and writeToParcel
 * must keep the same order, randomCode, sn, funcSet, because reading is positional.
 */
package com.philips.easykey.lock.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiBluetoothCheckAdminResultBean implements Parcelable {
    private String randomCode;
    private String sn;
    private int funcSet;

    /**
     * This empty constructor is for callers that fill fields through setters, and until then
     * funcSet is 0 and both strings are null.
     */
    public WifiBluetoothCheckAdminResultBean() {
    }

    public WifiBluetoothCheckAdminResultBean(Parcel in) {
        randomCode = in.readString();
        sn = in.readString();
        funcSet = in.readInt();
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor, while newArray only allocates an
     * array of nulls.
     */
    public static final Creator<WifiBluetoothCheckAdminResultBean> CREATOR = new Creator<WifiBluetoothCheckAdminResultBean>() {
        @Override
        public WifiBluetoothCheckAdminResultBean createFromParcel(Parcel in) {
            return new WifiBluetoothCheckAdminResultBean(in);
        }

        @Override
        public WifiBluetoothCheckAdminResultBean[] newArray(int size) {
            return new WifiBluetoothCheckAdminResultBean[size];
        }
    };

    public int getFuncSet() {
        return funcSet;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public String getSn() {
        return sn;
    }

    public void setFuncSet(int funcSet) {
        this.funcSet = funcSet;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(randomCode);
        dest.writeString(sn);
        // funcSet is written last, matching the final readInt in the Parcel constructor.
        dest.writeInt(funcSet);
    }
}
