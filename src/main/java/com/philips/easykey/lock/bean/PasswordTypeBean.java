package com.philips.easykey.lock.bean;

import java.io.Serializable;

/** A kind of password the user can pick: its label and its type code (0 permanent, 1 timed, 5 periodic). */
public class PasswordTypeBean implements Serializable {
    private final String name;
    private final int type;

    public PasswordTypeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
