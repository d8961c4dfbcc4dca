package lottie.json;

import lottie.options.ParamsBuilder;

public abstract class ShapeItemKeys {
   /**
    * Order matters: a parser switching on the selected index depends on these positions.
    */
   public static final ParamsBuilder NAMES = ParamsBuilder.of(new String[]{"nm", "hd", "it"});
}
