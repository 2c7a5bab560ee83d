/*
 * Pairs a candidate device name with a picked flag. The full constructor sets both; the empty one
 * leaves the name null and the flag false.
 */
package com.philips.easykey.lock.bean.deviceAdd;

import java.io.Serializable;

/** A name offered for a newly added device, and whether it is picked. */
public class AddBluetoothPairSuccessBean implements Serializable {
    private String name;
    /**
     * Nothing here keeps just one entry picked, so a list of these beans can hold several true
     * flags at once.
     */
    private boolean selected;

    public AddBluetoothPairSuccessBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public AddBluetoothPairSuccessBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
