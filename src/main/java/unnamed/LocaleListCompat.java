/*
 * Wraps an Android LocaleList behind LocaleListInterface so callers work with one compat type.
 * Lists are built from locales or from a comma-separated tag string, and size, lookup, equality
 * and tag output all go to the wrapped implementation. LocaleHelper adds tag parsing and a test of
 * whether a locale matches a range, which rejects pseudo-locales.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Built once, when the class loads, from an empty locale array; forLanguageTags returns this
     * shared instance for null or empty input.
     */
    public static final LocaleListCompat EMPTY = create();

    public final LocaleListInterface mImpl;

    public static LocaleListCompat create(Locale... locales) {
        return wrap(Api24Impl.create(locales));
    }

    public static LocaleListCompat getEmptyLocaleList() {
        return EMPTY;
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        if (tags == null || tags.isEmpty()) {
            return getEmptyLocaleList();
        }
        // The -1 limit keeps trailing empty pieces, so "en,fr," gives three tags and the last one
        // is empty.
        String[] tagList = tags.split(",", -1);
        Locale[] localeList = new Locale[tagList.length];
        for (int i = 0; i < localeList.length; i++) {
            localeList[i] = LocaleHelper.forLanguageTag(tagList[i]);
        }
        // LocaleList rejects repeated locales, so a string such as "en,en" throws here.
        return create(localeList);
    }

    public LocaleListCompat(LocaleListInterface impl) {
        mImpl = impl;
    }

    public Locale get(int index) {
        return mImpl.get(index);
    }

    public boolean isEmpty() {
        return mImpl.isEmpty();
    }

    public int size() {
        return mImpl.size();
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another LocaleListCompat whose wrapped implementation is equal; hashCode
        // uses the same implementation, so the two stay consistent.
        return (other instanceof LocaleListCompat)
                && mImpl.equals(((LocaleListCompat) other).mImpl);
    }

    @Override
    public int hashCode() {
        return mImpl.hashCode();
    }

    @Override
    public String toString() {
        return mImpl.toString();
    }

    public String toLanguageTags() {
        return mImpl.toLanguageTags();
    }

    public static LocaleListCompat wrap(LocaleList localeList) {
        return new LocaleListCompat(new LocaleListPlatformWrapper(localeList));
    }

    public static class LocaleHelper {
        public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale forLanguageTag(String str) {
            return Locale.forLanguageTag(str);
        }

        public static boolean isPseudoLocale(Locale locale) {
            for (Locale match : PSEUDO_LOCALES) {
                if (match.equals(locale)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * An exact match wins at once. Different languages, or a pseudo-locale on either side,
         * fail. After that, if the helper finds a script for the locale, the two scripts must
         * match. Otherwise a locale with no country matches any range: "en" against "en-GB" is
         * true, while "en-US" against "en-GB" is false when no script is found.
         */
        public static boolean matchesLocale(Locale locale, Locale range) {
            if (locale.equals(range)) {
                return true;
            }
            if (!locale.getLanguage().equals(range.getLanguage())) {
                return false;
            }
            if (isPseudoLocale(locale) || isPseudoLocale(range)) {
                return false;
            }
            String likelyScriptLocale = LocaleUtils.getScriptForLocale(locale);
            if (!likelyScriptLocale.isEmpty()) {
                return likelyScriptLocale.equals(LocaleUtils.getScriptForLocale(range));
            }
            String country = locale.getCountry();
            return country.isEmpty() || country.equals(range.getCountry());
        }
    }

    public static class Api24Impl {
        public static LocaleList create(Locale... localeArr) {
            return new LocaleList(localeArr);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }
}
