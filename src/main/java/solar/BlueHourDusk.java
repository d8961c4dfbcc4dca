/*
 * Immutable carrier of one timestamp for this event kind. Its angle is exposed both as a constant
 * and through a TwilightAngleTable provider. Time-only ordering lets it sort among all other
 * SolarEvent kinds.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class BlueHourDusk implements SolarEvent {

    /**
     * Matches PROVIDER: TwilightAngleTable index 1 returns -4.0. Editing either side alone would
     * make the two angle sources disagree.
     */
    public static final double ANGLE = -4.0;
    public static final TwilightAngleTable PROVIDER = new TwilightAngleTable(1);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public BlueHourDusk(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof BlueHourDusk parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("BlueHourDusk(time="), time, ')');
    }
}
