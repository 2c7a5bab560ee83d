package com.philips.easykey.lock.publiclibrary.mqtt.eventbean;

import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.BaseBeanResult;

import java.io.Serializable;

/**
 * The lock's answer to a key change the app asked the cloud for ("setSecret" or "delSecret"):
 * code 200 on success, params.id is the id the cloud gave the request and params.num the key's
 * number on the lock.
 */
public class SetSecretBean extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        private String id;
        private int num;
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
