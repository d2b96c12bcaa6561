/*
 * Locale and date helpers: wrapContext gives a context in the given locale; getToday and
 * currentDate give today's date as yyyyMMdd.
 */
package util;

import android.content.Context;
import android.content.res.Configuration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LocaleHelper {
    public static Context wrapContext(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String currentDate() {
        return getToday();
    }
}
