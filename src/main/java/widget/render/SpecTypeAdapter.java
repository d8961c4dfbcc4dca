/*
 * A TypeToken subclass that hands ProgressConfig to Gson as a type.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;
import progress.ProgressConfig;

public final class SpecTypeAdapter extends TypeToken<ProgressConfig> {
}
