/* Stand-in for the IronSource SDK controller (com.ironsource.sdk.controller.v), which no registry here serves: its callback hands the value on and does nothing else. */
package com.ironsource.sdk.controller;

import com.ironsource.ih;

public class v_2 {
    public static Object a(v_2 controller, ih value) {
        return kotlin.Unit.INSTANCE;
    }
}
