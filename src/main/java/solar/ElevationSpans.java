/*
 * Holds a singleton and the list of both predefined spans, DAWN first and DUSK second; code that
 * walks SPANS sees that order.
 */
package solar;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ElevationSpans {
    public static final ElevationSpans INSTANCE = new ElevationSpans();
    public static final List<ElevationSpan> SPANS = CollectionsKt.listOf(new ElevationSpan[]{ElevationSpanKind.DAWN, ElevationSpanKind.DUSK});
}
