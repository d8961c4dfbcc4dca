package widget.render;

import app.store.EntityStore;
import progress.ProgressConfig;

/**
 * Entity store for ProgressConfig; all behaviour comes from EntityStore.
 */
public final class SpecTypeAdapter extends EntityStore<ProgressConfig> {
}
