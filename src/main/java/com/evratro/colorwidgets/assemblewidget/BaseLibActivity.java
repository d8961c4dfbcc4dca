/*
 * Base activity, built on LocalizationActivity, that locks screens to portrait, draws content edge
 * to edge behind the system bars and hides the navigation bar until the user swipes. Subclasses
 * get this by calling super.onCreate.
 */
package com.evratro.colorwidgets.assemblewidget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import edge.ViewInsetsCallback;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;


public class BaseLibActivity extends LocalizationActivity
{
    public static final int CLASS_INIT_FLAG = 0;

    /**
     * Replaces any insets listener already set on the view with a ViewInsetsCallback bound to that
     * view.
     */
    public static void applyEdgeToEdgeInsets(BaseLibActivity baseLibActivity, View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new ViewInsetsCallback(view, 5));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(1);
        super.onCreate(savedInstanceState);
        // Status bars stay transparent in light and dark themes, while the navigation bar gets a
        // light scrim of alpha 0xe6 (230 of 255) or a dark scrim of alpha 0x80 (128).
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.argb(0xe6, 0xFF, 0xFF, 0xFF), Color.argb(0x80, 0x1b, 0x1b, 0x1b)));
        // With decor fitting off, nothing pads content for the bars, so views must apply insets
        // themselves, for example through applyEdgeToEdgeInsets.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        // The insets controller implementation matching the running API level
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }
}
