/*
 * Spins a scan icon continuously from its current angle and stops it on request, holding the
 * single animator in rotateAnimator.
 */
package com.philips.easykey.lock.mvvm.wifiBleViewModel;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.selsavex.lock.base.mvvm.BaseViewModel;

public class PhilipsWifiBleTwoScanViewModel extends BaseViewModel {
    public ObjectAnimator rotateAnimator = null;

    public void startRotate(ImageView view) {
        // A call while the animator runs is ignored; otherwise a view at 90 degrees turns from 90
        // to 450 every 2000 ms.
        if (rotateAnimator != null && rotateAnimator.isRunning()) return;
        rotateAnimator = ObjectAnimator.ofFloat(view, ImageView.ROTATION, view.getRotation(), view.getRotation() + 360);
        rotateAnimator.setRepeatCount(Integer.MAX_VALUE - 1);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    public void stopRotate() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            // Nulling lets the next startRotate build a fresh animator from the view's current
            // angle.
            rotateAnimator = null;
        }
    }
}
