/*
 * Timestamp holder for this event kind, with its angle given as a constant and through a
 * DepressionAngleTable entry. Comparison looks only at time, and equality also needs the same
 * class.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class GoldenHourDawn implements SolarEvent {

    /**
     * Agrees with PROVIDER: DepressionAngleTable index 5 returns -6.0, so the constant and the
     * table must change together.
     */
    public static final double ANGLE = -6.0;
    public static final DepressionAngleTable PROVIDER = new DepressionAngleTable(5);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public GoldenHourDawn(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof GoldenHourDawn parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("GoldenHourDawn(time="), time, ')');
    }
}
