package com.evratro.colorwidgets.assemblewidget;

import app.widget.clock.ClockDrawHelper;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import function.ArityFunction;

import edge.BarStyle;
import edge.EdgeToEdgeSupport;
import edge.ViewInsetsCallback;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import app.core.ObjectHolder;

import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;
import insets.InsetsControllerApi35;
import insets.InsetsControllerLegacy;
import insets.ViewInsets;

public class BaseLibActivity extends LocalizationActivity
{
    public static final int CLASS_INIT_FLAG = 0;

    /**
     * Attaches an insets listener to the given view; the activity argument plays no part in what
     * gets installed.
     */
    public static void applyEdgeToEdgeInsets(BaseLibActivity baseLibActivity, View view) {
        ViewInsets.setInsetsListener(view, new ViewInsetsCallback(view, 5));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // 1 is SCREEN_ORIENTATION_PORTRAIT. It is requested before super.onCreate, so the rest of
        // creation already runs with portrait set.
        setRequestedOrientation(1);
        super.onCreate(savedInstanceState);
        EdgeToEdgeSupport.enable(this, new BarStyle(0, 0, 0, new ArityFunction(3)), new BarStyle(EdgeToEdgeSupport.defaultLightScrim, EdgeToEdgeSupport.defaultDarkScrim, 0, new ArityFunction(3)));
        // With decor fitting turned off, content can draw under the system bars. Views must then
        // handle insets themselves, for example through applyEdgeToEdgeInsets.
        ClockDrawHelper.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        ObjectHolder objectHolder = new ObjectHolder(getWindow().getDecorView());
        // Pick the insets controller implementation matching the running API level
        com.bumptech.glide.d_2 insetsController = Build.VERSION.SDK_INT >= 35 ? new InsetsControllerApi35(window, objectHolder) : Build.VERSION.SDK_INT >= 30 ? new InsetsControllerApi30(window, objectHolder) : Build.VERSION.SDK_INT >= 26 ? new InsetsControllerApi26(window, objectHolder) : new InsetsControllerLegacy(window, objectHolder);
        insetsController.h0(2);
        insetsController.n0();
    }
}
