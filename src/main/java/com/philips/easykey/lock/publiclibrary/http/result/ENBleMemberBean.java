/*
 * Describes one member entry of a lock's share list, as returned inside ENBleLockShareResultBean.
 * Every field except createTime is a String, including the dates, is_admin and open_purview, so
 * callers compare or parse text rather than numbers or booleans. The class is Serializable so
 * whole entries can be passed on with Java serialization, and toString renders most fields as
 * text.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

public class ENBleMemberBean implements Serializable {

    /**
     * Field names keep the reply's own spelling, including the underscores in open_purview and
     * is_admin, so a mapper matching by field name reads those keys exactly as written; renaming a
     * field changes the key read.
     */
    private String unickname;
    private String uname;
    /**
     * Start and end dates arrive as strings; their format is whatever the reply sends and is not
     * checked here.
     */
    private String datestart;
    private String dateend;
    private String open_purview;
    private String adminname;
    private String is_admin;
    private String keyString;
    private String areaCode;
    /**
     * Primitive long, so an absent value reads as 0.
     */
    private long createTime;
    private String uid;

    public String getAdminname() {
        return adminname;
    }


    public String getAreaCode() {
        return areaCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDateend() {
        return dateend;
    }

    public String getDatestart() {
        return datestart;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public String getKeyString() {
        return keyString;
    }


    public String getOpen_purview() {
        return open_purview;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUnickname() {
        return unickname;
    }


    public void setAdminname(String adminname) {
        this.adminname = adminname;
    }


    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDateend(String dateend) {
        this.dateend = dateend;
    }

    public void setDatestart(String datestart) {
        this.datestart = datestart;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public void setKeyString(String keyString) {
        this.keyString = keyString;
    }


    public void setOpen_purview(String open_purview) {
        this.open_purview = open_purview;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUnickname(String unickname) {
        this.unickname = unickname;
    }

    @Override
    public String toString() {
        // createTime is quoted like the string fields, so an unset entry prints as createTime='0',
        // and unset strings print as 'null'.
        return "ENBleMemberBean{" +
                "unickname='" + unickname + '\'' +
                ", uname='" + uname + '\'' +
                ", datestart='" + datestart + '\'' +
                ", dateend='" + dateend + '\'' +
                ", open_purview='" + open_purview + '\'' +
                ", adminname='" + adminname + '\'' +
                ", is_admin='" + is_admin + '\'' +
                ", keyString='" + keyString + '\'' +
                ", createTime='" + createTime + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
