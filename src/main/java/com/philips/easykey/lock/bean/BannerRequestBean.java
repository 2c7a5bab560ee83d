/*
 * Request body carrying a client string and a list of ESN strings, both set by the constructor and
 * changeable through setters.
 */
package com.philips.easykey.lock.bean;

import java.util.List;

public class BannerRequestBean {
    private String client;
    private List<String> esnList;

    public BannerRequestBean(String client, List<String> esnList) {
        this.client = client;
        // Stores the caller's list reference as is, so later changes to that list show up here.
        this.esnList = esnList;
    }


    public String getClient() {
        return client;
    }

    public List<String> getEsnList() {
        return esnList;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setEsnList(List<String> esnList) {
        this.esnList = esnList;
    }
}
