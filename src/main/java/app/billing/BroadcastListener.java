package app.billing;

import android.content.BroadcastReceiver;

/**
 * The Play Billing library's broadcast receiver, as WidgetCompatUtils registers it: any
 * BroadcastReceiver the billing client listens with.
 */
public abstract class BroadcastListener extends BroadcastReceiver {
}
