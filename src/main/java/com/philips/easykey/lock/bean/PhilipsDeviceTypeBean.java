package com.philips.easykey.lock.bean;

/**
 * One tab of the home screen's device-type bar (all devices, smart locks).
 */
public class PhilipsDeviceTypeBean {

    private String typeName;
    private boolean selected;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
