package app.editor;

<<<<<<< HEAD
import app.widget.model.GradientLayout;
import json.EntityStore;
=======
import gradient.GradientLayout;
import com.google.gson.reflect.TypeToken;
>>>>>>> h-L2a

/**
 * Carries the full GradientLayout type so Gson can parse JSON into it through the type field.
 */
public final class OtherItemTypeToken extends TypeToken<GradientLayout> {
}
