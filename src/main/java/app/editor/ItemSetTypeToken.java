package app.editor;

<<<<<<< HEAD
import app.widget.model.GradientStyle;
import json.EntityStore;
=======
import gradient.GradientStyle;
import com.google.gson.reflect.TypeToken;
>>>>>>> h-L2a

/**
 * Carries the full GradientStyle type so Gson can parse JSON into it through the type field.
 */
public final class ItemSetTypeToken extends TypeToken<GradientStyle> {
}
