/*
 * Stores one timestamp for this event kind, and its angle comes from a TwilightAngleTable
 * provider. equals needs the same class and time, and ordering against other SolarEvent kinds uses
 * time only.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class CivilDusk implements SolarEvent {

    public static final TwilightAngleTable PROVIDER = new TwilightAngleTable(3);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public CivilDusk(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CivilDusk parsed && time.equals(parsed.time);
        }
        return true;
    }

    /**
     * The hash uses only the instant inside the timestamp, so events of different kinds at the
     * same instant share a hash but stay unequal.
     */
    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("CivilDusk(time="), time, ')');
    }
}
