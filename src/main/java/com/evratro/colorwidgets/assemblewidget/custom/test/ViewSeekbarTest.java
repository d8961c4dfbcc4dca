/*
 * The constructor builds the row, and Binding keeps its four views for later wiring. The value
 * field holds the current fraction and starts at 0.5, so the slider starts at 50 and the text at
 * "0.500". setOnValueChange connects the buttons and the slider to one callback. applyValue only
 * rewrites the text; it neither moves the slider nor changes value.
 */
package com.evratro.colorwidgets.assemblewidget.custom.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import ui.slider.SliderStepClickListener;

/**
 * One test slider of the developer screen: a step-down button, a 0..100 Slider, a step-up button
 * and the value (0..1) as text. The steps (SliderStepClickListener) move value by 0.005.
 */
public final class ViewSeekbarTest extends LinearLayout {
    /** The row's views. */
    public static final class Binding {
        public final View down;
        public final View slider;
        public final View up;
        public final TextView text;

        Binding(View down, View slider, View up, TextView text) {
            this.down = down;
            this.slider = slider;
            this.up = up;
            this.text = text;
        }
    }

    public final Binding binding;
    /**
     * value is a fraction from 0 to 1, while the slider runs from 0 to 100. The code converts
     * between them by ×100 and ÷100.
     */
    public float value = 0.5f;

    public ViewSeekbarTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView down = button(context, "-");
        Slider slider = new Slider(context);
        slider.setValueFrom(0f);
        slider.setValueTo(100f);
        slider.setValue(value * 100f);
        TextView up = button(context, "+");
        TextView text = new TextView(context);
        addView(down);
        addView(slider, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(up);
        addView(text);
        binding = new Binding(down, slider, up, text);
        applyValue(value);
    }

    private static TextView button(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(22f);
        view.setPadding(24, 8, 24, 8);
        return view;
    }

    /** Every change (drag or step) answers the new 0..1 value to callback. */
    public void setOnValueChange(Function1 callback) {
        // The last argument picks the direction: 0 for the step-down button and 1 for the step-up
        // button. Calling this again replaces these click listeners.
        binding.down.setOnClickListener(new SliderStepClickListener(this, callback, 0));
        binding.up.setOnClickListener(new SliderStepClickListener(this, callback, 1));
        ((Slider) binding.slider).addOnChangeListener((slider, v, fromUser) -> {
            // Changes made from code (fromUser false) are ignored, so setting the slider
            // programmatically never reaches the callback. Each call adds one more change listener
            // rather than replacing the earlier one.
            if (!fromUser) return;
            value = v / 100f;
            callback.invoke(value);
            applyValue(value);
        });
    }

    public void applyValue(float v) {
        // Locale.US keeps the decimal point as "." on every device. Three decimals make each 0.005
        // step visible, for example 0.5 is shown as "0.500".
        binding.text.setText(String.format(Locale.US, "%.3f", v));
    }
}
