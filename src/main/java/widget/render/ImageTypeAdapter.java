package widget.render;

import app.store.EntityStore;
import app.widget.model.GradientStyle;

/**
 * Entity store for GradientStyle; all behaviour comes from EntityStore.
 */
public final class ImageTypeAdapter extends EntityStore<GradientStyle> {
}
