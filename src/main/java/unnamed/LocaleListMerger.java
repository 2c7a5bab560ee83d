/*
 * Merges two locale lists into one. Entries from the first list come first, and null entries and
 * repeats are dropped.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class LocaleListMerger {

    public static ki1 merge(ki1 local, ki1 adjusted) {
        Set<Locale> locales = new LinkedHashSet<>();
        // One index runs across both lists: with local size 2 and adjusted size 3, indexes 0–1
        // read local and indexes 2–4 read adjusted at 0–2.
        for (int index = 0; index < (local.f() + adjusted.f()); index++) {
            Locale locale;
            if (index < local.f()) {
                locale = local.c(index);
            } else {
                locale = adjusted.c(index - local.f());
            }
            if (locale != null) {
                // LinkedHashSet keeps first-seen order, so a locale present in both lists keeps
                // its position from local.
                locales.add(locale);
            }
        }
        return ki1.a(locales.toArray(new Locale[locales.size()]));
    }

    public static ki1 mergeNonEmpty(ki1 current, ki1 defaultLocales) {
        return current == null || current.e() ? ki1.d() : merge(current, defaultLocales);
    }
}
