/*
 * Stores one timestamp for this event kind, with a ZenithAngle as its angle provider. Sorting uses
 * the time only, and equals also checks the class.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class Noon implements SolarEvent {

    public static final ZenithAngle PROVIDER = new ZenithAngle();

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        // Compares against any SolarEvent kind, so a mixed list of events can be sorted into one
        // time order.
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public Noon(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof Noon parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("Noon(time="), time, ')');
    }
}
