/*
 * Keeps the time of this event kind, plus a constant angle that mirrors its table provider. Two
 * instances are equal only when both are this class with equal timestamps. Ordering against any
 * SolarEvent goes by time alone.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class BlueHourDawnEnd implements SolarEvent {

    /**
     * Stays in step with PROVIDER: DepressionAngleTable index 2 returns -4.0, the same value as
     * this constant.
     */
    public static final double ANGLE = -4.0;
    public static final DepressionAngleTable PROVIDER = new DepressionAngleTable(2);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public BlueHourDawnEnd(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof BlueHourDawnEnd parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("BlueHourDawnEnd(time="), time, ')');
    }
}
