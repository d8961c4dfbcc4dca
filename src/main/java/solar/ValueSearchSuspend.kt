/*
 * Yields the refined turning points that findEvents stores in shared refs: a Noon at the lower
 * bound, then a Nadir at the upper bound, each skipped when its ref holds null.
 */
package solar

import astro.SolarModel
import utils.toTimestamp
import kotlin.jvm.internal.Ref

class ValueSearchSuspend(
    private val lowerBound: Ref.ObjectRef<Double?>,
    private val upperBound: Ref.ObjectRef<Double?>,
    private val model: SolarModel,
) {

    suspend fun SequenceScope<SolarEvent>.emitBounds() {
        val lower = lowerBound.element
        if (lower != null) {
            yield(Noon(model.altitudeAt(lower).toTimestamp()))
        }
        val upper = upperBound.element
        if (upper != null) {
            yield(Nadir(model.altitudeAt(upper).toTimestamp()))
        }
    }
}
