/*
 * Reply whose data holds the phone number as the string tel; a null data object must be checked
 * before calling getTel().
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

public class GetWeChatUserPhoneResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String tel;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
