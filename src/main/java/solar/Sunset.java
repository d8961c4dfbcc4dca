/*
 * Records one moment of this event kind, with its angle and direction supplied by
 * HorizonAngleLimit. It sorts with every SolarEvent by time and is equal only to the same class
 * with the same time.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class Sunset implements SolarEvent {

    /**
     * HorizonAngleLimit index 0 gives angle 0.0 and direction 1.0.
     */
    public static final HorizonAngleLimit PROVIDER = new HorizonAngleLimit(0);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public Sunset(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof Sunset parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("Sunset(time="), time, ')');
    }
}
