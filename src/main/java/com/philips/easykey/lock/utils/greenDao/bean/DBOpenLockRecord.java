/*
 * Plain greenDAO entity with an auto-incremented key, three text fields and an int index, filled
 * either all at once through the all-args constructor or field by field through the setters.
 */
package com.philips.easykey.lock.utils.greenDao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One opening record of a lock as kept on the phone (table DBOPEN_LOCK_RECORD).
 */
@Entity
public class DBOpenLockRecord {

    /**
     * Null on a new record so SQLite picks the key; greenDAO then stores the row id here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String user_num;
    private String open_type;
    /**
     * Kept as text, so sorting by this column compares characters, which matches time order only
     * if every value has the same fixed-width format.
     */
    private String open_time;
    /**
     * A primitive, so it can never be null; greenDAO stores primitive fields in NOT NULL columns.
     */
    private int index;

    public DBOpenLockRecord(Long id, String user_num, String open_type, String open_time, int index) {
        this.id = id;
        this.user_num = user_num;
        this.open_type = open_type;
        this.open_time = open_time;
        this.index = index;
    }

    /**
     * Leaves every field at its default: null id and strings, and index 0 until setIndex is
     * called.
     */
    public DBOpenLockRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
