/*
 * Click handler that steps a ViewSeekbarTest's value by 0.005, down for direction 0 and up
 * otherwise. The stepped value goes through d_2.g with 0 and 1, and value×100 goes through d_2.g
 * with 0 and 100 before reaching the Material Slider. The callback then receives the new value,
 * and applyValue runs last.
 */
package ui.slider;

import android.view.View;

import com.bumptech.glide.d_2;
import com.google.android.material.slider.Slider;
import com.evratro.colorwidgets.assemblewidget.custom.test.ViewSeekbarTest;

import kotlin.jvm.functions.Function1;

public final class SliderStepClickListener implements View.OnClickListener {
    /**
     * 0 steps down; any other value steps up.
     */
    public final int direction;
    public final ViewSeekbarTest seekbar;
    public final Function1 listener;

    public SliderStepClickListener(ViewSeekbarTest viewSeekbarTest, Function1 callback, int i) {
        this.direction = i;
        this.seekbar = viewSeekbarTest;
        this.listener = callback;
    }

    @Override
    public final void onClick(View view) {
        ViewSeekbarTest test = this.seekbar;
        Function1 callback = this.listener;
        switch (this.direction) {
            case 0:
                // test.value is stored before the slider update, callback and applyValue, so all
                // three see the new value. Example: 0.5 becomes 0.495, and the slider gets d_2.g
                // of 49.5.
                float f = test.value = d_2.g(test.value - 0.005f, 0f, 1f);
                ((Slider) test.binding.slider).setValue(d_2.g(f * 100.0f, 0f, 100f));

                callback.invoke(Float.valueOf(test.value));
                test.applyValue(test.value);
                return;
            default:
                f = test.value = d_2.g(test.value + 0.005f, 0f, 1f);
                ((Slider) test.binding.slider).setValue(d_2.g(f * 100.0f, 0f, 100f));

                callback.invoke(Float.valueOf(test.value));
                test.applyValue(test.value);
                return;
        }
    }
}
