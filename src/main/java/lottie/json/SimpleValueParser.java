/*
 * Turns the next JSON value into a result chosen by the instance's type code: an ARGB color int, a
 * float, a rounded int, a point, a leniently read point, or a scale pair. Callers share the six
 * static instances. Every case except color applies the caller's scale factor.
 */
package lottie.json;

import android.graphics.Color;
import android.graphics.PointF;

import lottie.log.Logs;
import lottie.reader.JsonTokens;
import lottie.reader.JsonValueReader;
import lottie.values.ScalePair;

public final class SimpleValueParser implements ValueParser {
   public static final SimpleValueParser COLOR = new SimpleValueParser(0);
   public static final SimpleValueParser FLOAT = new SimpleValueParser(1);
   public static final SimpleValueParser INTEGER = new SimpleValueParser(2);
   public static final SimpleValueParser POINT = new SimpleValueParser(3);
   public static final SimpleValueParser SCALED_POINT = new SimpleValueParser(4);
   public static final SimpleValueParser SCALE_XY = new SimpleValueParser(5);
   /**
    * Picks the branch in parse. Any code above 4 takes the scale-pair branch.
    */
   public final int type;

   public SimpleValueParser(int type) {
      this.type = type;
   }

   @Override
   public final Object parse(JsonValueReader reader, float scale) {
      switch (this.type) {
         case 0:
            // Channels may be bare or wrapped in an array. A fourth value becomes alpha only when
            // its token is 7; otherwise alpha stays 1.0.
            boolean isArray = reader.peek() == 1;
            if (isArray) {
               reader.beginArray();
            }

            double r = reader.nextDouble();
            double g = reader.nextDouble();
            double b = reader.nextDouble();
            double a = 1.0D;
            if (reader.peek() == 7) {
               a = reader.nextDouble();
            }

            if (isArray) {
               reader.endArray();
            }

            // Components given in the 0..1 range are scaled up to 0..255
            if (r <= 1.0D && g <= 1.0D && b <= 1.0D) {
               r *= 255.0D;
               g *= 255.0D;
               b *= 255.0D;
               // An alpha above 1 is kept as given even when the colour channels are scaled.
               if (a <= 1.0D) {
                  a *= 255.0D;
               }
            }

            return Color.argb((int)a, (int)r, (int)g, (int)b);
         case 1:
            return JsonValues.readFloat(reader) * scale;
         case 2:
            // Example: 2.6 with scale 1 rounds to 3.
            return Math.round(JsonValues.readFloat(reader) * scale);
         case 3:
            return JsonValues.readPoint(reader, scale);
         case 4:
            // Arrays and objects both go to readPoint. Token 7 starts a flat sequence: two numbers
            // are read as x and y, and any further values are skipped. Any other token logs a
            // warning and returns null.
            int token = reader.peek();
            switch (token) {
               case 0:
               case 2:
               case 4:
               case 5:
               case 6:
               default:
                  break;
               case 1:
                  return JsonValues.readPoint(reader, scale);
               case 3:
                  return JsonValues.readPoint(reader, scale);
               case 7:
                  PointF point = new PointF((float)reader.nextDouble() * scale, (float)reader.nextDouble() * scale);

                  while(reader.hasNext()) {
                     reader.skipValue();
                  }

                  return point;
            }

            Logs.warn("Cannot convert json to point. Next token is ".concat(JsonTokens.describe(token)));
            return null;
         default:
            // Values are percentages: [50, 200] with scale 1 becomes 0.5 and 2.0. Extra values
            // after the second are skipped before the array closes.
            boolean isScaleArray = reader.peek() == 1;
            if (isScaleArray) {
               reader.beginArray();
            }

            float x = (float)reader.nextDouble();
            float y = (float)reader.nextDouble();

            while(reader.hasNext()) {
               reader.skipValue();
            }

            if (isScaleArray) {
               reader.endArray();
            }

            return new ScalePair(x / 100.0F * scale, y / 100.0F * scale);
      }
   }
}
