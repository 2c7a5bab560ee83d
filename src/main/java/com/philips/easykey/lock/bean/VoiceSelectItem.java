/*
 * Describes one selectable voice option with a label, an image resource id, a selection flag and a
 * type tag. The static factories fix the tag, and getVoiceChangerMode turns it into a number.
 */
package com.philips.easykey.lock.bean;

public class VoiceSelectItem {
    public static final String DEFAULT = "DEFAULT";
    public static final String WOMAN = "WOMAN";
    /**
     * The constant is named MAN but its value is "MALE", and that string is what getType returns
     * and what comparisons use.
     */
    public static final String MAN = "MALE";
    private String name;
    private int img;
    private boolean isSelect;
    private String type;

    /**
     * The constructor is private, so outside callers create instances only through man, none and
     * woman, each of which supplies its own type constant.
     */
    private VoiceSelectItem(String name, int img, boolean isSelect, String type) {
        this.name = name;
        this.img = img;
        this.isSelect = isSelect;
        this.type = type;
    }

    public static VoiceSelectItem man(String name, int img, boolean isSelect) {
        return new VoiceSelectItem(name, img, isSelect, MAN);
    }

    public static VoiceSelectItem none(String name, int img, boolean isSelect) {
        return new VoiceSelectItem(name, img, isSelect, DEFAULT);
    }

    public static VoiceSelectItem woman(String name, int img, boolean isSelect) {
        return new VoiceSelectItem(name, img, isSelect, WOMAN);
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * MAN gives 2 and WOMAN gives 1. Anything else, including DEFAULT, null or any other string
     * set through setType, gives 0. Calling equals on the constant first keeps a null type from
     * throwing.
     */
    public int getVoiceChangerMode() {
        if (MAN.equals(type)) {
            return 2;
        } else if (WOMAN.equals(type)) {
            return 1;
        } else {
            return 0;
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * setType accepts any string and bypasses the factories, and unrecognised values fall through
     * to mode 0 in getVoiceChangerMode.
     */
    public void setType(String type) {
        this.type = type;
    }
}
