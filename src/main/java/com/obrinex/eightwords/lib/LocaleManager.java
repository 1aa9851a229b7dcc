package com.obrinex.eightwords.lib;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives every activity a context in the app's one language, Traditional Chinese.
 */
public class LocaleManager {

    public static Context setLocale(Context context) {
        // This copies the current configuration, so only the locale differs. The incoming
        // context's own configuration is left as it was.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.TRADITIONAL_CHINESE);
        return context.createConfigurationContext(config);
    }
}
