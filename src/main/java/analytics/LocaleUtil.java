package analytics;

import android.content.Context;

import java.util.Locale;

import app.context.AppContextProvider;

/**
 * The locale the app shows its texts in: the first locale of its resources' configuration, which
 * follows the language chosen in the app.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    public static Locale getLocale() {
        try {
            Context context = AppContextProvider.getContext();
            return context.getResources().getConfiguration().getLocales().get(0);
        } catch (Throwable error) {
            return Locale.getDefault();
        }
    }
}
