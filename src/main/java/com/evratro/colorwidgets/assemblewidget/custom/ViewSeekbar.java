package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;

import app.editwidget.SliderListener;
import app.widget.ui.SeekbarStepListener;
import kotlin.jvm.functions.Function1;

/**
 * A slider from 0 to 100 between a minus and a plus button (SeekbarStepListener: one step each), with
 * its value shown beside it. The editors give and get fractions (0..1): setup reports on release, bind
 * while dragging, bindStepped in steps of 1; a step reports at once. A centred
 * slider (text position, rotation) snaps to the middle near 50 when snapToCenter is set.
 */
public final class ViewSeekbar extends LinearLayout {

    /** The views: d (also slider) is the Slider, label the value text, minus and plus the step buttons. */
    public static final class Binding {
        public final Object d;
        public final Object label;
        public final Object minus;
        public final Object plus;

        Binding(Object slider, Object label, Object minus, Object plus) {
            this.d = slider;
            this.label = label;
            this.minus = minus;
            this.plus = plus;
        }

        public Object getSlider() {
            return d;
        }
    }

    public final Binding binding;
    public boolean centered;
    public boolean snapToCenter = true;

    public ViewSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Slider slider = new Slider(context);
        slider.setValueFrom(0f);
        slider.setValueTo(100f);
        MyText label = new MyText(context, null);
        label.setMinWidth((int) (36 * context.getResources().getDisplayMetrics().density));
        label.setGravity(Gravity.END);
        MyText minus = button(context, "-");
        MyText plus = button(context, "+");
        addView(minus);
        addView(slider, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(plus);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        binding = new Binding(slider, label, minus, plus);
        slider.addOnSliderTouchListener(new SliderListener(this, 1));
    }

    private static MyText button(Context context, String text) {
        MyText button = new MyText(context, null);
        button.setText(text);
        button.setTextSize(20f);
        button.setPadding(24, 0, 24, 0);
        return button;
    }

    /** The step buttons report the stepped value (0..1) to callback. */
    private void steps(Function1 callback) {
        ((MyText) binding.minus).setOnClickListener(new SeekbarStepListener(this, callback, 0));
        ((MyText) binding.plus).setOnClickListener(new SeekbarStepListener(this, callback, 1));
    }

    private Slider slider() {
        return (Slider) binding.d;
    }

    private void show(float fraction) {
        float v = Math.max(0f, Math.min(100f, fraction * 100f));
        slider().setValue(v);
        ((MyText) binding.label).setText(String.valueOf(Math.round(v)));
    }

    /** Shows value (0..1); the callback gets the new fraction when the drag is released. */
    public void setup(float value, Function1 callback) {
        show(value);
        steps(callback);
        slider().addOnChangeListener((s, v, fromUser) -> ((MyText) binding.label).setText(String.valueOf(Math.round(v))));
        slider().addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider s) {
            }

            @Override
            public void onStopTrackingTouch(Slider s) {
                callback.invoke(s.getValue() / 100f);
            }
        });
    }

    /** Shows value (0..1); the callback gets every change as a fraction. */
    public void bind(float value, Function1 callback) {
        show(value);
        steps(callback);
        slider().addOnChangeListener((s, v, fromUser) -> {
            ((MyText) binding.label).setText(String.valueOf(Math.round(v)));
            if (fromUser) callback.invoke(v / 100f);
        });
    }

    /** As bind, in whole steps. */
    public void bindStepped(float value, Function1 callback) {
        slider().setStepSize(1f);
        bind(Math.round(value * 100f) / 100f, callback);
    }
}
