package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's own language choice. The choice is stored (under "language_set_save") as a service
 * abbreviation such as "zh_CN" or "en": the language code, then an optional country after "_".
 */
public class LanguageSettings {

    /** The languages the app offers: code is the locale's language, value the stored abbreviation. */
    public enum LanguageSetting {
        CHINESE("zh", "zh_CN"),
        TRADITIONAL_CHINESE("zh", "zh_TW"),
        ENGLISH("en", "en"),
        INDONESIAN("in", "in"),
        SPANISH("es", "es"),
        PORTUGUESE("pt", "pt"),
        VIETNAMESE("vi", "vi"),
        FRENCH("fr", "fr"),
        THAI("th", "th"),
        RUSSIAN("ru", "ru"),
        ARABIC("ar", "ar");

        private final String code;
        private final String value;

        LanguageSetting(String code, String value) {
            this.code = code;
            this.value = value;
        }

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }

    /** "zh_TW" gives zh-TW, "en" gives en. */
    public static Locale toLocale(String abbreviation) {
        String[] parts = abbreviation.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** A context whose resources use the given language; an empty choice keeps the context. */
    public static Context wrapContext(Context context, String abbreviation) {
        if (TextUtils.isEmpty(abbreviation)) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(toLocale(abbreviation));
        return context.createConfigurationContext(configuration);
    }

    /** Switches the given context's resources and the default locale to the given language. */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context, String abbreviation) {
        if (TextUtils.isEmpty(abbreviation)) {
            return;
        }
        Locale locale = toLocale(abbreviation);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
