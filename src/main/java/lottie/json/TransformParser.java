/*
 * Reads a transform into a TransformSpec. Each key matched by index in NAMES fills one property.
 * Afterwards, anchor, position, scale, rotations and skews are set to null when absent or constant
 * at their identity value (zero point, unit scale, zero angle). The spec thus carries only those
 * that change something. Opacity and the start and end opacities are passed through as read.
 */
package lottie.json;

import android.graphics.PointF;

import java.util.List;

import lottie.animatable.FloatAnimation;
import lottie.animatable.PathPointAnimation;
import lottie.animatable.PointAnimation;
import lottie.animatable.SplitPointAnimation;
import lottie.animatable.TransformSpec;
import lottie.animatable.TypedAnimation;
import lottie.model.TabConfigurator;
import lottie.options.ParamsBuilder;
import lottie.reader.JsonTokenReader;
import lottie.values.AnimationFrame;
import lottie.values.ScalePair;

public abstract class TransformParser {
   /**
    * parseTransform switches on each key's position here, so the order matters: a is 0 and ry is
    * 11.
    */
   public static final ParamsBuilder NAMES = ParamsBuilder.of(new String[]{"a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa", "rx", "ry"});
   public static final ParamsBuilder VALUE_KEYS = ParamsBuilder.of(new String[]{"k"});

   public static TransformSpec parseTransform(JsonTokenReader reader, TabConfigurator composition) {
      // The transform may be wrapped in its own object or read at the current object level.
      // endObject is called only when an object was opened here.
      boolean inExpression = reader.peek() == 3;
      if (inExpression) {
         reader.beginObject();
      }

      PathPointAnimation anchorPoint = null;
      PointAnimation position = null;
      TypedAnimation scale = null;
      FloatAnimation rotation = null;
      FloatAnimation skew = null;
      FloatAnimation skewAngle = null;
      FloatAnimation rotationX = null;
      FloatAnimation rotationY = null;
      FloatAnimation rotationZ = null;
      TypedAnimation opacity = null;
      FloatAnimation startOpacity = null;
      FloatAnimation endOpacity = null;

      while(reader.hasNext()) {
         switch (reader.selectName(NAMES)) {
            case 0:
               // The anchor sits one level deeper: only its k entry is read as a point animation,
               // and other entries are skipped.
               reader.beginObject();

               while(reader.hasNext()) {
                  if (reader.selectName(VALUE_KEYS) != 0) {
                     reader.skipName();
                     reader.skipValue();
                  } else {
                     anchorPoint = ShapeGroupParser.parseShapeItems(reader, composition);
                  }
               }

               reader.endObject();
               break;
            case 1:
               position = ShapeGroupParser.parseGroupItem(reader, composition);
               break;
            case 2:
               // Scale frames use factor 1.0 and SCALE_XY, which divides by 100.
               List scaleValue = TabSelectListener.parseFrames(reader, composition, 1.0F, SimpleValueParser.SCALE_XY, false);
               scale = new TypedAnimation(scaleValue, 4);
               break;
            case 3:
               // Only the four rotation properties go through ensureKeyframe, so frames.get(0)
               // exists when isZeroValue later inspects them.
               rotationZ = com.bumptech.glide.f_2.g0(reader, composition, false);
               ensureKeyframe(rotationZ, composition);
               break;
            case 4:
               rotation = com.bumptech.glide.f_2.g0(reader, composition, false);
               ensureKeyframe(rotation, composition);
               break;
            case 5:
               opacity = com.bumptech.glide.f_2.i0(reader, composition);
               break;
            case 6:
               startOpacity = com.bumptech.glide.f_2.g0(reader, composition, false);
               break;
            case 7:
               endOpacity = com.bumptech.glide.f_2.g0(reader, composition, false);
               break;
            case 8:
               skew = com.bumptech.glide.f_2.g0(reader, composition, false);
               break;
            case 9:
               skewAngle = com.bumptech.glide.f_2.g0(reader, composition, false);
               break;
            case 10:
               rotationX = com.bumptech.glide.f_2.g0(reader, composition, false);
               ensureKeyframe(rotationX, composition);
               break;
            case 11:
               rotationY = com.bumptech.glide.f_2.g0(reader, composition, false);
               ensureKeyframe(rotationY, composition);
               break;
            default:
               reader.skipName();
               reader.skipValue();
         }
      }

      if (inExpression) {
         reader.endObject();
      }

      // Values that keep their identity state are dropped
      if (anchorPoint != null && (!anchorPoint.isConstant() || !((PointF)((AnimationFrame)anchorPoint.points.get(0)).value).equals(0.0F, 0.0F))) {
         /* empty */
      } else {
         anchorPoint = null;
      }

      // A split position is always kept, since its parts are not checked. A single-point position
      // is dropped when constant at (0, 0).
      if (position != null && (position instanceof SplitPointAnimation || !position.isConstant() || !((PointF)((AnimationFrame)position.getFrames().get(0)).value).equals(0.0F, 0.0F))) {
         /* empty */
      } else {
         position = null;
      }

      if (isZeroValue(rotation)) {
         rotation = null;
      }

      // Scale is dropped only when constant at exactly 1 on both axes, which is an input of [100,
      // 100] after the division in SCALE_XY.
      if (scale != null && (!scale.isConstant() || (double)((ScalePair)((AnimationFrame)((List)scale.frames).get(0)).value).x != 1.0D || (double)((ScalePair)((AnimationFrame)((List)scale.frames).get(0)).value).y != 1.0D)) {
         /* empty */
      } else {
         scale = null;
      }

      // Skew and skew angle are each dropped when constant at 0.
      if (skew != null && (!skew.isConstant() || (double)(Float)((AnimationFrame)((List)skew.frames).get(0)).value != 0.0D)) {
         /* empty */
      } else {
         skew = null;
      }

      if (skewAngle != null && (!skewAngle.isConstant() || (double)(Float)((AnimationFrame)((List)skewAngle.frames).get(0)).value != 0.0D)) {
         /* empty */
      } else {
         skewAngle = null;
      }

      if (isZeroValue(rotationX)) {
         rotationX = null;
      }

      if (isZeroValue(rotationY)) {
         rotationY = null;
      }

      if (isZeroValue(rotationZ)) {
         rotationZ = null;
      }

      return new TransformSpec(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle, rotationX, rotationY, rotationZ);
   }

   /**
    * Returns true for null as well, so a single test clears both absent and zero-constant values.
    * Only the first keyframe is read, and only when the animation is constant.
    */
   public static boolean isZeroValue(FloatAnimation animatableValue) {
      return animatableValue == null || animatableValue.isConstant() && (Float)((AnimationFrame)((List)animatableValue.frames).get(0)).value == 0.0F;
   }

   // Makes sure the first keyframe exists and carries a value
   public static void ensureKeyframe(FloatAnimation animatableFloat, TabConfigurator composition) {
      // An empty list gets a new first frame built from the composition's endFrame. A first frame
      // without a value is replaced by the same kind of frame, and later frames are untouched.
      List keyframes = (List)animatableFloat.frames;
      if (keyframes.isEmpty()) {
         keyframes.add(new AnimationFrame(composition, 0.0F, 0.0F, null, 0.0F, Float.valueOf(composition.endFrame)));
      } else if (((AnimationFrame)keyframes.get(0)).value == null) {
         keyframes.set(0, new AnimationFrame(composition, 0.0F, 0.0F, null, 0.0F, Float.valueOf(composition.endFrame)));
      }
   }
}
