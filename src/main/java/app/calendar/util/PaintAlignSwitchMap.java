package app.calendar.util;

import android.graphics.Paint;

/**
 * Maps {@link Paint.Align} ordinals to the case indices used when switching on a text alignment.
 */
public abstract class PaintAlignSwitchMap {
    public static final int[] $SwitchMap$android$graphics$Paint$Align;

    static {
        // Slots are LEFT 1, RIGHT 2, CENTER 3; a constant missing at runtime is skipped and its
        // slot stays 0, which matches no case.
        int[] map = new int[Paint.Align.values().length];
        try {
            map[Paint.Align.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Paint.Align.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Paint.Align.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Paint$Align = map;
    }
}
