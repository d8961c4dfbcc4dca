/*
 * Stand-in for the localization library's LocalizationActivityDelegate (com.akexorcist:localization),
 * which no registry here serves: it keeps an activity in the app language held by
 * locale.AppLocaleStore (the saved choice, else the default, which is then saved).
 */
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import locale.AppLocaleStore;

public class LocalizationActivityDelegate {
    private final Activity activity;
    private Locale createdLocale;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public static Locale getLanguage(Context context) {
        Locale saved = AppLocaleStore.savedLocale(context);
        if (saved != null) return saved;
        Locale locale = AppLocaleStore.defaultLocale(context);
        AppLocaleStore.saveLocale(context, locale);
        return locale;
    }

    /** The base context in the app language; the same context when it already shows it. */
    public Context attachBaseContext(Context base) {
        Locale locale = getLanguage(base);
        Configuration current = base.getResources().getConfiguration();
        Locale shown = Build.VERSION.SDK_INT >= 24 ? current.getLocales().get(0) : current.locale;
        if (shown != null && shown.toString().equals(locale.toString())) return base;
        Configuration updated = new Configuration(current);
        updated.setLocale(locale);
        if (Build.VERSION.SDK_INT >= 24) updated.setLocales(new LocaleList(locale));
        Locale.setDefault(locale);
        return base.createConfigurationContext(updated);
    }

    public void onCreate() {
        createdLocale = getLanguage(activity);
    }

    /** A language changed elsewhere while this activity was in the background relocalises it. */
    public void onResume() {
        if (createdLocale != null && !createdLocale.toString().equals(getLanguage(activity).toString())) {
            activity.recreate();
        }
    }

    public Locale getLanguage() {
        return getLanguage(activity);
    }

    /** Saves the language and recreates the activity in it, unless it is already shown. */
    public void setLanguage(Locale locale) {
        if (locale.toString().equals(getLanguage(activity).toString())) return;
        AppLocaleStore.saveLocale(activity, locale);
        Locale.setDefault(locale);
        activity.recreate();
    }
}
