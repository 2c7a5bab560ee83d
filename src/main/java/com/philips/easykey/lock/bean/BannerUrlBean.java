/*
 * Describes one banner item whose image comes either from a local resource id or from a network
 * URL. Each constructor fills one of imageRes and imageUrl and leaves the other null.
 */
package com.philips.easykey.lock.bean;

public class BannerUrlBean {
    public String imageUrl;
    public Integer imageRes;
    public String title;
    public int viewType;
    public int imageSource;

    public BannerUrlBean(Integer imageRes, String title, int viewType, int imageSource) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
        this.imageSource = imageSource;
    }

    public BannerUrlBean(String imageUrl, String title, int viewType, int imageSource) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
        this.imageSource = imageSource;
    }

    /**
     * Values for imageSource: 1 means read imageRes, 2 means read imageUrl. The constructors don't
     * check that the chosen field matches.
     */
    public static final int PICTURE_SOURCE_LOCAL = 1;//本地图片
    public static final int PICTURE_SOURCE_NETWORK = 2;//网络图片
}
