/*
 * Holds a single esn string as a Serializable bean; it stays null until setEsn is called.
 */
package com.philips.easykey.lock.publiclibrary.http.temp.postbean;

import java.io.Serializable;

public class CheckBind implements Serializable {
    private String esn;

    public String getEsn() {
        return esn;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }
}
