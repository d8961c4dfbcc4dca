package app.fonts;

import android.graphics.Typeface;

/** API 28 outline: a sans-serif typeface of any weight. */
public final class TypefaceWeights {
    private TypefaceWeights() {
    }

    /** Typeface.create(SANS_SERIF, weight, false): upright, of the given weight (100-900). */
    public static Typeface create(int weight) {
        return Typeface.create(Typeface.SANS_SERIF, weight, false);
    }
}
