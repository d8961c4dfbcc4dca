/*
 * Immutable record of one moment of this event kind. Its angle is supplied by a TwilightAngleTable
 * entry. Equality needs the same class and time, and ordering needs only the time.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class Night implements SolarEvent {

    /**
     * Index 7 has no case in TwilightAngleTable, so getAngle takes the default and returns -18.0.
     */
    public static final TwilightAngleTable PROVIDER = new TwilightAngleTable(7);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public Night(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof Night parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("Night(time="), time, ')');
    }
}
