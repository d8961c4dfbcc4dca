/*
 * Stand-in for the localization library's LocalizationActivity (com.akexorcist:localization), which no
 * registry here serves: an AppCompatActivity shown in the app language kept by locale.AppLocaleStore,
 * relocalised when the language is set here or changed elsewhere while it was in the background.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;

import java.util.Locale;

public abstract class LocalizationActivity extends AppCompatActivity {
    private final LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        localizationDelegate.onCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        localizationDelegate.onResume();
    }

    public final Locale getCurrentLanguage() {
        return localizationDelegate.getLanguage();
    }

    public final void setLanguage(String language) {
        String[] parts = language.split("_");
        localizationDelegate.setLanguage(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
    }
}
