/*
 * Key lists for selectName matching. A matched key yields its position in the array.
 */
package lottie.json;

import lottie.options.ParamsBuilder;

public abstract class EffectKeys {
   public static final ParamsBuilder EFFECT_NAME = ParamsBuilder.of(new String[]{"ef"});
   public static final ParamsBuilder EFFECT_VALUES = ParamsBuilder.of(new String[]{"ty", "v"});
}
