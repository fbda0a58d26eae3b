/*
 * Returns the first, most preferred, locale of a locale list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleUtils {
    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
