/*
 * Describes one selectable weekday entry with a display name, a selection flag, an index and a
 * separate sort key. It is Serializable so it can go through Java serialization.
 */
package com.philips.easykey.lock.bean;

import java.io.Serializable;

public class BluetoothBFWeekBean implements Serializable {
    private String name;
    private boolean isSelect;
    /**
     * index and sort are stored separately, and nothing here keeps them equal.
     */
    private int index;
    private int sort;

    public int getIndex() {return index;}

    public String getName() {
        return name;
    }

    public int getSort() { return sort; }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIndex(int index) {this.index = index;}

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSort(int sort) {this.sort = sort;}
}
