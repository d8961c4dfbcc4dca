package fonts;

import android.graphics.Typeface;
import android.os.Build;

/** The sans-serif face at an exact weight (100-900), for MyText on API 28 and above. */
public final class TypefaceHelper {
    private TypefaceHelper() {
    }

    public static Typeface fromWeight(int weight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Typeface.create(Typeface.SANS_SERIF, Math.max(1, Math.min(1000, weight)), false);
        }
        return Typeface.create(Typeface.SANS_SERIF, weight > 400 ? Typeface.BOLD : Typeface.NORMAL);
    }
}
