/*
 * Reply carrying one string, lang, inside data. The value is returned exactly as received, with no
 * mapping to a locale in this class.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

public class LanguageResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String lang;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }
}
