package com.philips.easykey.lock.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The firmware-update ring of the Bluetooth lock OTA screens: the percentage sent so far. */
public class OTACircleProgress extends PhilipsWifiVideoCircleProgress {

    public OTACircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int percent) {
        setProgress(percent);
    }
}
