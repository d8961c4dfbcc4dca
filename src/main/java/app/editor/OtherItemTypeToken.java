/*
 * A Gson type token that lets fromJson produce a GradientLayout.
 */
package app.editor;

import app.widget.model.GradientLayout;
import com.google.gson.reflect.TypeToken;

public final class OtherItemTypeToken extends TypeToken<GradientLayout> {
}
