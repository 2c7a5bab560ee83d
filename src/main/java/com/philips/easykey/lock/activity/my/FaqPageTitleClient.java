/*
 * Keeps the FAQ screen's header in step with the page being loaded. When a page starts, it shows
 * the general FAQ title if the WebView's URL equals the activity's start URL, and otherwise the
 * lock FAQ title. It inherits the in-place link loading of the activity's inner FaqWebViewClient;
 * being an inner class, that client needs personalFAQActivity.super() to bind its enclosing
 * activity.
 */
package com.philips.easykey.lock.activity.my;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.philips.easykey.lock.R;

public class FaqPageTitleClient extends PersonalFAQActivity.FaqWebViewClient {
    public final PersonalFAQActivity personalFAQActivity;

    public FaqPageTitleClient(PersonalFAQActivity personalFAQActivity) {
        personalFAQActivity.super();
        this.personalFAQActivity = personalFAQActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (TextUtils.equals(personalFAQActivity.url, personalFAQActivity.webView.getUrl())) {
            personalFAQActivity.titleText.setText(R.string.philips_common_problem);
        } else {
            //锁common Problem
            personalFAQActivity.titleText.setText(R.string.philips_common_problem_of_lock);
        }
    }
}
