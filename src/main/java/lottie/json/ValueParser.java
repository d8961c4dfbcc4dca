/*
 * Contract for reading the next JSON value into an object, using a scale factor.
 */
package lottie.json;

import lottie.reader.JsonValueReader;

public interface ValueParser {
   Object parse(JsonValueReader reader, float scale);
}
