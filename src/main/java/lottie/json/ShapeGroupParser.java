/*
 * Reads point-valued animation properties from the token stream. parseShapeItems turns an array
 * into linked PathFrame keyframes, or any other value into one static point. parseGroupItem reads
 * an object whose k entry gives such a point animation and whose x and y entries give separate
 * FloatAnimation components. Values skipped as expressions are reported once as a composition
 * warning.
 */
package lottie.json;

import java.util.ArrayList;

import lottie.animatable.FloatAnimation;
import lottie.animatable.PathPointAnimation;
import lottie.animatable.PointAnimation;
import lottie.animatable.SplitPointAnimation;
import lottie.animation.PathFrame;
import lottie.model.TabConfigurator;
import lottie.options.ParamsBuilder;
import lottie.reader.JsonTokenReader;
import lottie.utils.ScaleUtils;
import lottie.values.AnimationFrame;

public abstract class ShapeGroupParser {
   public static final ParamsBuilder NAMES = ParamsBuilder.of(new String[]{"k", "x", "y"});

   /**
    * Each array element becomes one keyframe, and the complete list is passed to
    * TabSelectListener.linkFrames after endArray. A non-array value yields a one-element list
    * holding a plain AnimationFrame, not a PathFrame.
    */
   public static PathPointAnimation parseShapeItems(JsonTokenReader reader, TabConfigurator composition) {
      ArrayList shapes = new ArrayList();
      // An array holds keyframes, anything else is a single static point
      if (reader.peek() == 1) {
         reader.beginArray();

         while(reader.hasNext()) {
            boolean isObject;
            // Whether the element starts an object is handed to parseFrame as its fifth argument.
            if (reader.peek() == 3) {
               isObject = true;
            } else {
               isObject = false;
            }

            float scale = ScaleUtils.scale();
            AnimationFrame frame = WorkTaskExecutor.parseFrame(reader, composition, scale, SimpleValueParser.POINT, isObject, false);
            shapes.add(new PathFrame(composition, frame));
         }

         reader.endArray();
         TabSelectListener.linkFrames(shapes);
      } else {
         float scale = ScaleUtils.scale();
         shapes.add(new AnimationFrame(JsonValues.readPoint(reader, scale)));
      }

      return new PathPointAnimation(shapes);
   }

   /**
    * Keys are matched against NAMES: k (index 0), x (1), y (2). Any other key is skipped along
    * with its value. If k was read, that animation is returned and x and y are dropped. Otherwise
    * x and y are wrapped in a SplitPointAnimation, and either may be null when absent or skipped.
    */
   public static PointAnimation parseGroupItem(JsonTokenReader reader, TabConfigurator composition) {
      reader.beginObject();
      boolean hasExpression = false;
      FloatAnimation offset = null;
      FloatAnimation end = null;
      PathPointAnimation shapes = null;

      while(reader.peek() != 4) {
         switch (reader.selectName(NAMES)) {
            case 0:
               shapes = parseShapeItems(reader, composition);
               break;
            case 1:
               // A value whose token is 6 is not parsed; it is skipped and flagged, leaving the
               // component null.
               if (reader.peek() != 6) {
                  offset = com.bumptech.glide.f_2.g0(reader, composition, true);
               } else {
                  reader.skipValue();
                  hasExpression = true;
               }
               break;
            case 2:
               if (reader.peek() != 6) {
                  end = com.bumptech.glide.f_2.g0(reader, composition, true);
               } else {
                  reader.skipValue();
                  hasExpression = true;
               }
               break;
            default:
               reader.skipName();
               reader.skipValue();
         }
      }

      reader.endObject();
      // One warning covers any number of skipped components.
      if (hasExpression) {
         composition.addWarning("Lottie doesn't support expressions.");
      }

      if (shapes != null) {
         return shapes;
      } else {
         return new SplitPointAnimation(offset, end);
      }
   }
}
