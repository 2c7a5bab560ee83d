/*
 * Holds a lock's settings: a language string, a safe-mode value, a volume level, and nested
 * PIR-sensor and screen settings. Each top-level field can be null independently, and the nested
 * PirDTO and ScreenDTO objects hold plain int values with no checks on their range.
 */
package com.philips.easykey.lock.bean;

public class LockSetBean {


    private String language;
    private PirDTO pir;
    /**
     * Integer rather than int, so null can mean not set; the same holds for volLevel. Unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer safeMode;
    private ScreenDTO screen;
    private Integer volLevel;

    public String getLanguage() {
        return language;
    }

    public PirDTO getPir() {
        return pir;
    }

    public Integer getSafeMode() {
        return safeMode;
    }

    public ScreenDTO getScreen() {
        return screen;
    }

    public Integer getVolLevel() {
        return volLevel;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPir(PirDTO pir) {
        this.pir = pir;
    }

    public void setSafeMode(Integer safeMode) {
        this.safeMode = safeMode;
    }

    public void setScreen(ScreenDTO screen) {
        this.screen = screen;
    }

    public void setVolLevel(Integer volLevel) {
        this.volLevel = volLevel;
    }

    /**
     * PIR sensor settings; enabled is an int flag rather than a boolean, and every field reads 0
     * until set.
     */
    public static class PirDTO {
        private int enabled;
        private int range;
        private int sensitivity;
        private int stayTime;

        public int getEnabled() {
            return enabled;
        }

        public int getRange() {
            return range;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public int getStayTime() {
            return stayTime;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public void setStayTime(int stayTime) {
            this.stayTime = stayTime;
        }
    }

    /**
     * Screen settings; as in PirDTO, enabled is an int and every field defaults to 0.
     */
    public static class ScreenDTO {

        private int brightness;
        private int duration;
        private int enabled;

        public int getBrightness() {
            return brightness;
        }

        public int getDuration() {
            return duration;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }
    }
}
