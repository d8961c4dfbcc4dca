/*
 * Immutable holder of one timestamp for this event kind. Its angle provider is a ZenithAngle
 * rather than one of the index tables. Ordering uses time only, and equality needs the same class
 * and time.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class Nadir implements SolarEvent {

    /**
     * Nadir and Noon each create their own ZenithAngle, so the two PROVIDER fields never refer to
     * the same object.
     */
    public static final ZenithAngle PROVIDER = new ZenithAngle();

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public Nadir(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof Nadir parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("Nadir(time="), time, ')');
    }
}
