/*
 * Click handler for a ViewSeekbar's step buttons that moves its Slider by one unit. It steps down
 * when mode is 0 and up for any other mode, then passes the new value divided by 100 to a
 * callback. A click does nothing once the slider is already at the limit for its direction: 0
 * going down, 100 going up.
 */
package app.widget.ui;

import android.view.View;

import com.bumptech.glide.d_2;
import com.google.android.material.slider.Slider;
import com.evratro.colorwidgets.assemblewidget.custom.ViewSeekbar;

import kotlin.jvm.functions.Function1;

public final class SeekbarStepListener implements View.OnClickListener {

    /**
     * 0 selects the decrement behavior; any other value selects the increment behavior.
     */
    public final int mode;

    public final Function1 callback;

    public final ViewSeekbar seekbar;

    public SeekbarStepListener(ViewSeekbar viewSeekbar, Function1 callback, int mode) {
        this.mode = mode;
        this.seekbar = viewSeekbar;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Slider seekBar = (Slider) seekbar.binding.d;
                // At or below 0 the click is ignored, so neither the slider nor the callback sees
                // a change.
                if (!(seekBar.getValue() <= 0.0f)) {
                    float clampToInt = d_2.g(seekBar.getValue() - 1, 0.0f, 100.0f);
                    seekBar.setValue(clampToInt);
                    // The callback gets a fraction rather than the slider value: a stored value of
                    // 41 arrives as 0.41.
                    callback.invoke(Float.valueOf(clampToInt / 100));
                    return;
                }
                return;
            default:
                Slider seekBar2 = (Slider) seekbar.binding.d;
                // The increment side stops at 100 in the same way.
                if (!(seekBar2.getValue() >= 100.0f)) {
                    float clampToInt2 = d_2.g(seekBar2.getValue() + 1, 0.0f, 100.0f);
                    seekBar2.setValue(clampToInt2);
                    callback.invoke(Float.valueOf(clampToInt2 / 100));
                    return;
                }
                return;
        }
    }
}
