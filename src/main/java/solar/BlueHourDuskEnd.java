/*
 * Records when this event kind happens, with its angle given both as ANGLE and as a
 * TwilightAngleTable entry. equals checks class and time, and compareTo checks time only.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class BlueHourDuskEnd implements SolarEvent {

    /**
     * Agrees with PROVIDER: TwilightAngleTable index 2 returns -8.0, so both angle sources report
     * the same value.
     */
    public static final double ANGLE = -8.0;
    public static final TwilightAngleTable PROVIDER = new TwilightAngleTable(2);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public BlueHourDuskEnd(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof BlueHourDuskEnd parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("BlueHourDuskEnd(time="), time, ')');
    }
}
