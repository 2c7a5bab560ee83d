package unnamed;

import android.text.TextUtils;

import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;

public class ServerConfig {
    /**
     * Static, so one country choice is shared by every caller; null sends the getters to the same
     * hosts as a baseUrlType other than "1" or "2".
     */
    public static PhilipsCountryChooseBean countryBean = null;
    public static ServerConfig instance = null;
    /** Name of the setting (system property) that overrides the MQTT broker address. */
    public static final String MQTT_URL_SETTING = "easykey.mqtt.url";
    public String baseUrl = "https://app.lockcloud.example/";
    public String h5BaseUrl = "https://apph5-sg.lockcloud.example/";

    /**
     * Creates the instance on first use; the second null check inside the lock keeps two threads
     * that both saw null from building two instances.
     */
    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }
        return instance;
    }

    public static void setCountryBean(PhilipsCountryChooseBean bean) {
        countryBean = bean;
    }

    public static PhilipsCountryChooseBean getCountryBean() {
        return countryBean;
    }

    /**
     * Same choice as getBaseUrl with the page path appended; for example, mode 8080 gives the
     * local server on port 8080 followed by that path.
     */
    public String getH5Url() {
        // The mode is read on every call, so a value saved through SpUtils takes effect at the
        // next call without resetting the singleton.
        int type = ((Integer) SpUtils.get("philips_address_modify", AppConfig2.IS_PRODUCTION ? 2 : 1)).intValue();
        // Local mode wins over the country choice, so a port mode ignores countryBean entirely.
        if (isLocalServer(type)) {
            return localServerUrl(type) + "smart-h5/app_web_h5/";
        }
        PhilipsCountryChooseBean philipsCountryChooseBean = countryBean;
        // baseUrlType "1" leads to the same two pages as the fallback branch; only "2" switches to
        // a different host pair.
        if (philipsCountryChooseBean == null || !TextUtils.equals(philipsCountryChooseBean.getBaseUrlType(), "1")) {
            PhilipsCountryChooseBean philipsCountryChooseBean2 = countryBean;
            if (philipsCountryChooseBean2 == null || !TextUtils.equals(philipsCountryChooseBean2.getBaseUrlType(), "2")) {
                return type == 2 ? "https://app.lockcloud.example:8090/smart-h5/app_web_h5/" : "https://p-test1.iotvendor.example/smart-h5/app_web_h5/";
            }
            return type == 2 ? "https://app-sg.lockcloud.example/smart-h5/app_web_h5/" : "https://p-sg1.iotvendor.example/smart-h5/app_web_h5/";
        } else if (type == 2) {
            return "https://app.lockcloud.example:8090/smart-h5/app_web_h5/";
        } else {
            return "https://p-test1.iotvendor.example/smart-h5/app_web_h5/";
        }
    }

    /**
     * Returns the local server root for a port mode, otherwise one of four fixed roots chosen by
     * whether the mode is 2 and whether baseUrlType is "2".
     */
    public String getBaseUrl() {
        int type = ((Integer) SpUtils.get("philips_address_modify", AppConfig2.IS_PRODUCTION ? 2 : 1)).intValue();
        if (isLocalServer(type)) {
            return localServerUrl(type);
        }
        PhilipsCountryChooseBean philipsCountryChooseBean = countryBean;
        if (philipsCountryChooseBean == null || !TextUtils.equals(philipsCountryChooseBean.getBaseUrlType(), "1")) {
            PhilipsCountryChooseBean philipsCountryChooseBean2 = countryBean;
            if (philipsCountryChooseBean2 == null || !TextUtils.equals(philipsCountryChooseBean2.getBaseUrlType(), "2")) {
                return type == 2 ? "https://app.lockcloud.example:8090/" : "https://p-test1.iotvendor.example/";
            }
            return type == 2 ? "https://app-sg.lockcloud.example/" : "https://p-sg1.iotvendor.example/";
        } else if (type == 2) {
            return "https://app.lockcloud.example:8090/";
        } else {
            return "https://p-test1.iotvendor.example/";
        }
    }

    /**
     * Its branches and strings are identical to getBaseUrl's, so both return the same address for
     * every mode and country.
     */
    public String getServerUrl() {
        int type = ((Integer) SpUtils.get("philips_address_modify", AppConfig2.IS_PRODUCTION ? 2 : 1)).intValue();
        if (isLocalServer(type)) {
            return localServerUrl(type);
        }
        PhilipsCountryChooseBean philipsCountryChooseBean = countryBean;
        if (philipsCountryChooseBean == null || !TextUtils.equals(philipsCountryChooseBean.getBaseUrlType(), "1")) {
            PhilipsCountryChooseBean philipsCountryChooseBean2 = countryBean;
            if (philipsCountryChooseBean2 == null || !TextUtils.equals(philipsCountryChooseBean2.getBaseUrlType(), "2")) {
                return type == 2 ? "https://app.lockcloud.example:8090/" : "https://p-test1.iotvendor.example/";
            }
            return type == 2 ? "https://app-sg.lockcloud.example/" : "https://p-sg1.iotvendor.example/";
        } else if (type == 2) {
            return "https://app.lockcloud.example:8090/";
        } else {
            return "https://p-test1.iotvendor.example/";
        }
    }

    /**
     * Unlike the HTTP getters, it does not check isLocalServer, so a port mode such as 8080 counts
     * as "not 2" and selects the non-production broker unless the property is set.
     */
    public String getMqttUrl() {
        // The setting "easykey.mqtt.url" (a system property, e.g. tcp://127.0.0.1:port) points the
        // app at another broker, such as the stand-in on this machine.
        String mqttUrlSetting = System.getProperty(MQTT_URL_SETTING);
        // TextUtils.isEmpty treats null and "" alike, so an unset or blank property falls through
        // to the stored mode.
        if (!TextUtils.isEmpty(mqttUrlSetting)) {
            return mqttUrlSetting;
        }
        // isProduction starts true and is cleared when type is not 2. Every branch returns, so it
        // is never reused.
        boolean isProduction = true;
        int type = ((Integer) SpUtils.get("philips_address_modify", AppConfig2.IS_PRODUCTION ? 2 : 1)).intValue();
        PhilipsCountryChooseBean philipsCountryChooseBean = countryBean;
        // baseUrlType "1" yields the same two brokers as a null bean or any other type.
        if (philipsCountryChooseBean != null && TextUtils.equals(philipsCountryChooseBean.getBaseUrlType(), "1")) {
            if (type != 2) {
                isProduction = false;
            }
            if (isProduction) {
                return "tcp://app.lockcloud.example:5883";
            }
            return "tcp://vpn.iotvendor.example:1900";
        }
        PhilipsCountryChooseBean philipsCountryChooseBean2 = countryBean;
        if (philipsCountryChooseBean2 == null || !TextUtils.equals(philipsCountryChooseBean2.getBaseUrlType(), "2")) {
            if (type != 2) {
                isProduction = false;
            }
            if (isProduction) {
                return "tcp://app.lockcloud.example:5883";
            }
            return "tcp://vpn.iotvendor.example:1900";
        }
        // Only baseUrlType "2" reaches here; its brokers differ from the other branches in both
        // host and port.
        if (type != 2) {
            isProduction = false;
        }
        if (isProduction) {
            return "tcp://mqtt-sg-app.lockcloud.example:5883";
        }
        return "tcp://vpn.iotvendor.example:2885";
    }

    /**
     * The stored address mode is 1 (test hosts) or 2 (production hosts); any other positive value
     * is the port of a server on this machine, as the lock-cloud stand-in of the build uses.
     */
    public static boolean isLocalServer(int type) {
        // For example, 1, 2, 0 and -5 give false, and 8080 gives true.
        return type != 1 && type != 2 && type > 0;
    }

    /**
     * The port is appended as is, with no range check; like the fixed roots, the result ends in a
     * slash, which getH5Url relies on before appending its path.
     */
    public static String localServerUrl(int port) {
        return "http://127.0.0.1:" + port + "/";
    }

    /**
     * False when no country is set; TextUtils.equals also accepts a null type.
     */
    public boolean isBaseUrlType1() {
        PhilipsCountryChooseBean philipsCountryChooseBean = countryBean;
        return philipsCountryChooseBean != null && TextUtils.equals(philipsCountryChooseBean.getBaseUrlType(), "1");
    }

    /**
     * The empty check runs before toUpperCase, so a null or blank abbreviation gives false, while
     * "tw" and "TW" both give true; toUpperCase uses the default locale.
     */
    public boolean isTaiwan() {
        PhilipsCountryChooseBean philipsCountryChooseBean = countryBean;
        return philipsCountryChooseBean != null && !TextUtils.isEmpty(philipsCountryChooseBean.getCountryAbbreviation()) && TextUtils.equals(countryBean.getCountryAbbreviation().toUpperCase(), "TW");
    }

    /**
     * Same test as isBaseUrlType1 but for "2", the only value that moves the getters to the second
     * host pair.
     */
    public boolean isBaseUrlType2() {
        PhilipsCountryChooseBean philipsCountryChooseBean = countryBean;
        return philipsCountryChooseBean != null && TextUtils.equals(philipsCountryChooseBean.getBaseUrlType(), "2");
    }
}
