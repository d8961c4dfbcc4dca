/*
 * Captures GradientLayout as a TypeToken type for Gson.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;
import app.widget.model.GradientLayout;

public final class TextTypeAdapter extends TypeToken<GradientLayout> {
}
