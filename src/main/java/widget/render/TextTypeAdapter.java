package widget.render;

import app.store.EntityStore;
import app.widget.model.GradientLayout;

/**
 * Entity store for GradientLayout; all behaviour comes from EntityStore.
 */
public final class TextTypeAdapter extends EntityStore<GradientLayout> {
}
