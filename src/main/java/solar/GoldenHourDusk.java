/*
 * Immutable record of the time of this event kind. Its angle is exposed both as ANGLE and through
 * a TwilightAngleTable provider. equals checks class and time, and compareTo checks time alone.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class GoldenHourDusk implements SolarEvent {

    /**
     * Matches PROVIDER: TwilightAngleTable index 4 returns 6.0, the only positive entry in that
     * table.
     */
    public static final double ANGLE = 6.0;
    public static final TwilightAngleTable PROVIDER = new TwilightAngleTable(4);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public GoldenHourDusk(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof GoldenHourDusk parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("GoldenHourDusk(time="), time, ')');
    }
}
