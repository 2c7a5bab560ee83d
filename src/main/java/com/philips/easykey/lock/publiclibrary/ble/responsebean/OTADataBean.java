/*
 * Pairs a UUID string with a raw byte array. The constructor, setter and getter all keep the array
 * by reference, so later writes to it by any holder show through the bean.
 */
package com.philips.easykey.lock.publiclibrary.ble.responsebean;

public class OTADataBean {
    private String UUID;
    private byte[] value;

    public OTADataBean(String UUID, byte[] value) {
        this.UUID = UUID;
        this.value = value;
    }

    public String getUUID() {
        return UUID;
    }

    public byte[] getValue() {
        return value;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
