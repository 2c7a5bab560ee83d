/*
 * Finds the writing script of a Java Locale through ICU. It converts the locale to a ULocale,
 * fills in likely subtags so a locale that gives only a language gains its usual script, then
 * reads the script code.
 */
package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public final class LocaleUtils {
    /** Returns the {@link Locale}'s script, after adding likely subtags. */
    public static String getScriptForLocale(Locale locale) {
        ULocale uLocale = ULocaleHelper.forLocale(locale);
        ULocale likelyULocale = ULocaleHelper.addLikelySubtags(uLocale);
        return ULocaleHelper.getScript(likelyULocale);
    }

    public static class ULocaleHelper {

        public static ULocale forLocale(Locale locale) {
            return ULocale.forLocale(locale);
        }

        /**
         * Takes Object and casts to ULocale, so passing anything else throws ClassCastException.
         */
        public static ULocale addLikelySubtags(Object uLocale) {
            return ULocale.addLikelySubtags((ULocale) uLocale);
        }

        public static String getScript(Object uLocale) {
            return ((ULocale) uLocale).getScript();
        }
    }
}
