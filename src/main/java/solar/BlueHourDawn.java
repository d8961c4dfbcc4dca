/*
 * Wraps one timestamp for this event kind. ANGLE and PROVIDER give the same angle twice: once as a
 * plain constant and once through the shared table. Comparison uses the time only, and equality
 * also needs the same class.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class BlueHourDawn implements SolarEvent {

    /**
     * Must match PROVIDER.getAngle(): index 1 in DepressionAngleTable returns -8.0, so changing
     * one side needs the matching change on the other.
     */
    public static final double ANGLE = -8.0;
    public static final DepressionAngleTable PROVIDER = new DepressionAngleTable(1);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public BlueHourDawn(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof BlueHourDawn parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("BlueHourDawn(time="), time, ')');
    }
}
