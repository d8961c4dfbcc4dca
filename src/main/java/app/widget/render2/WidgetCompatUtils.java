/*
 * Wraps Android calls that exist only from API level 26 in static one-line methods, covering
 * receiver registration, job constraints, autofill and clipping. The permission variant accepts
 * broadcasts only from senders that hold the Play billing library broadcast permission. Because
 * its Handler is null, those broadcasts are delivered on the main thread. In both registration
 * methods the int argument goes straight through as the flags value.
 */
package app.widget.render2;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.google.android.material.textfield.TextInputLayout;

import app.billing.BroadcastListener;

/**
 * Static wrappers that forward directly to platform APIs.
 */
public abstract
class WidgetCompatUtils {  public static void registerReceiverWithPermission(final Context context,  final BroadcastListener broadcastListener,  final IntentFilter intentFilter,  final int n) { context.registerReceiver(broadcastListener, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, n); } public static
    void requireStorageNotLow(final JobInfo.Builder builder, final boolean requiresStorageNotLow) {builder.setRequiresStorageNotLow(requiresStorageNotLow); } public static
    void setAutofillImportant(final TextInputLayout textInputLayout) { textInputLayout.setImportantForAutofill(1);}  public static void registerReceiver(final Context context, final BroadcastListener broadcastListener, final IntentFilter intentFilter, final int n) {context.registerReceiver(broadcastListener, intentFilter, n);}



  /**
   * clipOutRect removes rectF from the current clip, so later drawing on this canvas skips that
   * area until a saved canvas state is restored.
   */
  public static void clipOutArea(final Canvas canvas, final RectF rectF) {canvas.clipOutRect(rectF);} public static
  void requireBatteryNotLow(final JobInfo.Builder builder, final boolean requiresBatteryNotLow) {builder.setRequiresBatteryNotLow(requiresBatteryNotLow); }

}
