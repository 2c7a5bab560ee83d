/*
 * Holds one row of a greenDAO table: a key, a Wi-Fi serial and an int admin flag.
 * ClothesHangerMachineAllBeanDao fills it through the all-args constructor when it reads a row and
 * through the setters when it refreshes one.
 */
package com.philips.easykey.lock.utils.greenDao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A clothes-hanger device of the account; the home list shows its Wi-Fi serial and admin flag.
 */
@Entity
public class ClothesHangerMachineAllBean {

    /**
     * Leave the id null for a new row so SQLite assigns the key; after the insert the DAO writes
     * that row id back through setId.
     */
    @Id(autoincrement = true)
    private Long id;
    private String wifiSN;
    private int isAdmin;

    public ClothesHangerMachineAllBean(Long id, String wifiSN, int isAdmin) {
        this.id = id;
        this.wifiSN = wifiSN;
        this.isAdmin = isAdmin;
    }

    public ClothesHangerMachineAllBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
}
