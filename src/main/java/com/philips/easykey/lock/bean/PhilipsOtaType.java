package com.philips.easykey.lock.bean;

/**
 * Module codes. The numbering jumps from 10 to 16 with nothing for 11–15, so do not treat these as
 * a dense range or use them as array indexes.
 */
public class PhilipsOtaType {


    public static final int WIFI_MODULE = 1;//wifi module
    public static final int WIFI_LOCK = 2;//wifi lock
    public static final int FACE_MODULE = 3;//face module
    public static final int VIDEO_MODULE = 4;//video module
    public static final int VIDEO_MODULE_CONTROLLER = 5;//video module controller
    public static final int FRONT_PANEL = 6;//front panel
    public static final int BACK_PANEL = 7;//back panel
    public static final int VOICE_MODULE = 8; //voice module
    public static final int SCREEN_MODULE = 9;//screen module
    public static final int INDUCTIVE_HANDLE = 10;//inductive handle
    public static final int VEIN_MODULE = 16;//vein module
}
