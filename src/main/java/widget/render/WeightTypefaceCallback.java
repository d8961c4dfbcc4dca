package widget.render;

import android.graphics.Typeface;
import android.os.Build;

import kotlinx.coroutines.CancellableContinuation;
import app.fonts.TypefaceWeights;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/**
 * Resumes the continuation with the retrieved typeface, or with a sans-serif fallback when
 * retrieval fails.
 */
public final class WeightTypefaceCallback extends FontRequestCallback {
   public final CancellableContinuation continuation;
   public final int weight;

   public WeightTypefaceCallback(CancellableContinuation continuation, int weight) {
      this.continuation = continuation;
      this.weight = weight;
   }

   // The font could not be loaded: resume with a sans-serif face of the requested weight
   @Override
   public final void onTypefaceRequestFailed(int reason) {
      Typeface typeface;
      // Below API 28 only the normal and bold styles exist, so weights up to 400 become
      // normal and heavier ones bold.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         typeface = TypefaceWeights.create(this.weight);
      } else if (this.weight <= 400) {
         typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
      } else {
         typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
      }

      this.continuation.resumeWith(typeface);
   }

   @Override
   public final void onTypefaceRetrieved(Typeface typeface) {
      this.continuation.resumeWith(typeface);
   }
}
