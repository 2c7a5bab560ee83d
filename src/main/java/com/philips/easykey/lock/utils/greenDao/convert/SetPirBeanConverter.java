/*
 * Converts a Wi-Fi lock's SetPirBean to and from a JSON string so greenDAO can keep the nested
 * object in one text column; null maps to null in both directions.
 */
package com.philips.easykey.lock.utils.greenDao.convert;

import com.google.gson.Gson;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a Wi-Fi lock's presence sensor settings in one database column as JSON.
 */
public class SetPirBeanConverter implements PropertyConverter<WifiLockInfo.SetPirBean, String> {

    /**
     * One Gson instance serves every call, since Gson is thread-safe and needs no per-call setup.
     */
    private static final Gson GSON = new Gson();

    @Override
    public WifiLockInfo.SetPirBean convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : GSON.fromJson(databaseValue, WifiLockInfo.SetPirBean.class);
    }

    @Override
    public String convertToDatabaseValue(WifiLockInfo.SetPirBean entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
