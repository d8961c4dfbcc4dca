/*
 * Holds the single timestamp at which this event kind occurs. equals and hashCode depend only on
 * that time and the class. compareTo hands off to SolarEvent.compareTimes, so sorting ignores the
 * event kind.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class AstronomicalDusk implements SolarEvent {

    public static final TwilightAngleTable PROVIDER = new TwilightAngleTable(0);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        // The cast means that passing anything other than a SolarEvent throws ClassCastException
        // instead of returning an ordering.
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public AstronomicalDusk(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof AstronomicalDusk parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("AstronomicalDusk(time="), time, ')');
    }
}
