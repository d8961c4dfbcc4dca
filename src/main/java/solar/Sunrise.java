/*
 * Holds one timestamp for this event kind. Its angle and direction come from a HorizonAngleKind
 * provider. equals needs the same class and time, and comparison needs the time only.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class Sunrise implements SolarEvent {

    /**
     * HorizonAngleKind index 0 gives angle 0.0 and direction 1.0.
     */
    public static final HorizonAngleKind PROVIDER = new HorizonAngleKind(0);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public Sunrise(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof Sunrise parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("Sunrise(time="), time, ')');
    }
}
