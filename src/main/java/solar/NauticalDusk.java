/*
 * Keeps the time at which this event kind occurs, and its angle comes from a TwilightAngleTable
 * provider. It sorts among other SolarEvent kinds by time only.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class NauticalDusk implements SolarEvent {

    public static final TwilightAngleTable PROVIDER = new TwilightAngleTable(6);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public NauticalDusk(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            // Identity returns true at once; otherwise any other class, even another SolarEvent
            // kind with the same time, gives false.
            return obj instanceof NauticalDusk parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("NauticalDusk(time="), time, ')');
    }
}
