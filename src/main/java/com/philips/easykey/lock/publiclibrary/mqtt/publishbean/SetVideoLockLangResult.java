/*
 * Extends BaseBeanResult with a params holder of one string, language, and extends toString so the
 * language shows in logs.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishbean;

import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.BaseBeanResult;

import java.io.Serializable;

/**
 * The lock's reply to a "setLock" language setting.
 */
public class SetVideoLockLangResult extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        /**
         * Stays null when the reply has no language; toString then prints "{language=null}".
         */
        private String language;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        @Override
        public String toString() {
            return "{" + "language=" + language + "}";
        }
    }

    @Override
    public String toString() {
        // The simple class name from BaseBeanResult.toString leads, so a log line starts with
        // SetVideoLockLangResult{ and ends with the params text.
        return super.toString() + " params=" + params;
    }
}
