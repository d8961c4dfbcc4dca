/*
 * A Gson type token that lets fromJson produce a GradientStyle.
 */
package app.editor;

import app.widget.model.GradientStyle;
import com.google.gson.reflect.TypeToken;

public final class ItemSetTypeToken extends TypeToken<GradientStyle> {
}
