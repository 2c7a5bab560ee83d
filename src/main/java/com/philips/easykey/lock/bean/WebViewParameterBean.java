/*
 * Bundles the settings for opening a web page: a URL, a title and three optional display flags. It
 * is Serializable, so it can travel as one object through Java serialization.
 */
package com.philips.easykey.lock.bean;

import java.io.Serializable;

public class WebViewParameterBean implements Serializable {

    private String url;
    private String title;
    /**
     * These three flags are boxed Booleans, so each can be true, false or null when never set.
     * Callers that unbox them must check for null first.
     */
    private Boolean isAutoTitle;
    private Boolean navShow;
    private Boolean closeBtnShow;

    /**
     * The accessors drop the field's "is" prefix, giving getAutoTitle and setAutoTitle.
     */
    public Boolean getAutoTitle() {
        return isAutoTitle;
    }

    public Boolean getCloseBtnShow() {
        return closeBtnShow;
    }

    public Boolean getNavShow() {
        return navShow;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAutoTitle(Boolean autoTitle) {
        isAutoTitle = autoTitle;
    }

    public void setCloseBtnShow(Boolean closeBtnShow) {
        this.closeBtnShow = closeBtnShow;
    }

    public void setNavShow(Boolean navShow) {
        this.navShow = navShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints every field by value, and null fields print as "null".
     */
    @Override
    public String toString() {
        return "WebViewParameterBean{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", isAutoTitle=" + isAutoTitle +
                ", navShow=" + navShow +
                ", closeBtnShow=" + closeBtnShow +
                '}';
    }
}
