/*
 * Stores the timestamp of this event kind, with an angle constant that mirrors its
 * TwilightAngleTable provider. Events of any kind are ordered by time, but they are equal only
 * within this class.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class GoldenHourDuskEnd implements SolarEvent {

    /**
     * Consistent with PROVIDER: TwilightAngleTable index 5 returns -6.0, the same as this
     * constant.
     */
    public static final double ANGLE = -6.0;
    public static final TwilightAngleTable PROVIDER = new TwilightAngleTable(5);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public GoldenHourDuskEnd(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof GoldenHourDuskEnd parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("GoldenHourDuskEnd(time="), time, ')');
    }
}
