/*
 * Describes one language option with four strings (language, lang, a language abbreviation and a
 * service abbreviation) plus a selection flag.
 */
package com.philips.easykey.lock.bean;

public class LanguageSetBean {
    private String lang;
    private String language;
    private String languageAbbreviation;
    private String serviceAbbreviation;
    /**
     * The constructor doesn't set it, so a new option starts unselected (false) until setSelect is
     * called.
     */
    private boolean isSelect;

    /**
     * The argument order differs from the field order: language comes first, then lang. Swapping
     * the first two arguments silently exchanges them, since both are Strings.
     */
    public LanguageSetBean(String language, String lang, String languageAbbreviation, String serviceAbbreviation) {
        this.language = language;
        this.lang = lang;
        this.languageAbbreviation = languageAbbreviation;
        this.serviceAbbreviation = serviceAbbreviation;
    }

    public String getLang() {
        return lang;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageAbbreviation() {
        return languageAbbreviation;
    }

    public String getServiceAbbreviation() {
        return serviceAbbreviation;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageAbbreviation(String languageAbbreviation) {
        this.languageAbbreviation = languageAbbreviation;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setServiceAbbreviation(String serviceAbbreviation) {
        this.serviceAbbreviation = serviceAbbreviation;
    }
}
