/*
 * Tags a message list entry with one of three int kinds: system, device-share authorisation or
 * gateway authorisation.
 */
package com.philips.easykey.lock.bean;

public class MyMessageMultipleItem {
    public static final int SYSTEM_MESSAGE = 1;//系统消息
    public static final int SHARE_DEVICE_AUTHORIZATION_MESSAGE = 2;//分享设备授权消息
    public static final int GATEWAY_AUTHORIZATION_MESSAGE = 3;//网关授权消息

    private int itemType;

    /**
     * Sets the kind once; there is no setter, and the value is not checked against the three
     * constants.
     */
    public MyMessageMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
