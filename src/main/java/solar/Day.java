/*
 * Immutable holder for the time of this event kind. Its angle is reached through PROVIDER, and
 * comparison with any SolarEvent goes by timestamp alone. equals also needs the same class.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class Day implements SolarEvent {

    /**
     * Index 4 returns 0.0, the only zero entry in DepressionAngleTable.
     */
    public static final DepressionAngleTable PROVIDER = new DepressionAngleTable(4);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public Day(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof Day parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("Day(time="), time, ')');
    }
}
