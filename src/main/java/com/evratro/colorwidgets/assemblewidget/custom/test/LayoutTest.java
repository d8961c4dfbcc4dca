package com.evratro.colorwidgets.assemblewidget.custom.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import ui.slider.SliderValueListener;

/**
 * The developer screen's three test sliders; each writes one of ClockDrawHelper's test values
 * (SliderValueListener 0, 1, 2) and then runs onValueChanged.
 */
public final class LayoutTest extends LinearLayout {
    public static final int state = 0;
    public Function0 onValueChanged;

    public LayoutTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < 3; i++) {
            ViewSeekbarTest seekbar = new ViewSeekbarTest(context, null);
            seekbar.setOnValueChange(new SliderValueListener(this, i));
            addView(seekbar);
        }
    }
}
