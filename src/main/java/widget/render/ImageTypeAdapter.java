/*
 * Captures GradientStyle as a TypeToken type for Gson.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;
import app.widget.model.GradientStyle;

public final class ImageTypeAdapter extends TypeToken<GradientStyle> {
}
