package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import java.io.Serializable;
import java.util.List;

/** Reply of the login audit: one page of the account's logins. */
public class UserOperationBean extends BaseResult {
    private int total;
    private List<OperationAuditBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OperationAuditBean> getData() {
        return data;
    }

    public void setData(List<OperationAuditBean> data) {
        this.data = data;
    }

    public static class OperationAuditBean implements Serializable {
    }
}
