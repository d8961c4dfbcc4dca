/*
 * Wraps one moment of this event kind. ANGLE repeats the value that PROVIDER returns from its
 * table. Sorting with other SolarEvent objects uses the time only, and equality needs the same
 * class too.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class GoldenHourDawnEnd implements SolarEvent {

    /**
     * Index 6 returns 6.0, the only positive entry in DepressionAngleTable, which matches this
     * constant.
     */
    public static final double ANGLE = 6.0;
    public static final DepressionAngleTable PROVIDER = new DepressionAngleTable(6);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public GoldenHourDawnEnd(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof GoldenHourDawnEnd parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("GoldenHourDawnEnd(time="), time, ')');
    }
}
