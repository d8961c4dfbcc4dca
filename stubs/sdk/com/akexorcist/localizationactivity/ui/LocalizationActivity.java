/*
 * Stand-in for the localization library's LocalizationActivity (com.akexorcist:localization), which no
 * registry here serves: an AppCompatActivity whose base context carries the app language kept by
 * locale.AppLocaleStore (the saved choice, else the default), and which relocalises itself when the
 * language is set here or changed elsewhere while it was in the background.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import locale.AppLocaleStore;

public abstract class LocalizationActivity extends AppCompatActivity {
    private Locale createdLocale;

    public LocalizationActivity() {
        super();
    }

    public LocalizationActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** The language this activity shows: the saved choice, else the default (which is then saved). */
    private static Locale appLocale(Context context) {
        Locale saved = AppLocaleStore.savedLocale(context);
        if (saved != null) return saved;
        Locale locale = AppLocaleStore.defaultLocale(context);
        AppLocaleStore.saveLocale(context, locale);
        return locale;
    }

    private static Context localized(Context base) {
        Locale locale = appLocale(base);
        Configuration current = base.getResources().getConfiguration();
        Locale shown = Build.VERSION.SDK_INT >= 24 ? current.getLocales().get(0) : current.locale;
        if (shown != null && shown.toString().equals(locale.toString())) return base;
        Configuration updated = new Configuration(current);
        updated.setLocale(locale);
        if (Build.VERSION.SDK_INT >= 24) updated.setLocales(new LocaleList(locale));
        Locale.setDefault(locale);
        return base.createConfigurationContext(updated);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(localized(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        createdLocale = appLocale(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (createdLocale != null && !createdLocale.toString().equals(appLocale(this).toString())) {
            recreate();
        }
    }

    public final Locale getCurrentLanguage() {
        return appLocale(this);
    }

    public final void setLanguage(String language) {
        setLanguage(toLocale(language));
    }

    public final void setLanguage(String language, String country) {
        setLanguage(new Locale(language, country));
    }

    /** Saves the language and recreates the activity in it, when it differs from the current one. */
    public final void setLanguage(Locale locale) {
        if (locale.toString().equals(appLocale(this).toString())) return;
        onBeforeLocaleChanged();
        AppLocaleStore.saveLocale(this, locale);
        Locale.setDefault(locale);
        recreate();
        onAfterLocaleChanged();
    }

    public void onBeforeLocaleChanged() {
    }

    public void onAfterLocaleChanged() {
    }

    private static Locale toLocale(String value) {
        String[] parts = value.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
