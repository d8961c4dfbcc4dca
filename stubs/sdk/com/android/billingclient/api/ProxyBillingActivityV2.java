/*
 * Stand-in for Play Billing's com.android.billingclient.api.ProxyBillingActivityV2 (not served by any
 * registry): the activity that relays billing flows' results. Only the result receivers the app's
 * copies of its callbacks read (f, g, h) and finish() from Activity.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** Receiver of the alternative-billing-only dialog result. */
    public ResultReceiver f;
    /** Receiver of the external-offer dialog result. */
    public ResultReceiver g;
    /** Receiver of the external-offer flow result. */
    public ResultReceiver h;
}
