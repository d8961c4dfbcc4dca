/*
 * Three key lists for selectName. The index of a matched key within its array tells the reader
 * which value follows.
 */
package lottie.json;

import lottie.options.ParamsBuilder;

public abstract class PathKeys {
   public static final ParamsBuilder SIZE_KEYS = ParamsBuilder.of(new String[]{"s", "a"});
   public static final ParamsBuilder SHAPE_KEYS = ParamsBuilder.of(new String[]{"s", "e", "o", "r"});
   public static final ParamsBuilder STYLE_KEYS = ParamsBuilder.of(new String[]{"fc", "sc", "sw", "t", "o"});
}
