/*
 * Key list for selectName, matched by index in array order.
 */
package lottie.json;

import lottie.options.ParamsBuilder;

public abstract class ShapeCommonKeys {
   public static final ParamsBuilder NAMES = ParamsBuilder.of(new String[]{"nm", "p", "s", "hd", "d"});
}
