/*
 * Value type holding the time of one event of this kind. Its angle comes only from a shared
 * DepressionAngleTable provider. Sorting uses the timestamp, while equality also needs the same
 * class.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class CivilDawn implements SolarEvent {

    /**
     * Index 3 returns -6.0, the same value index 5 gives for GoldenHourDawn, so the two kinds
     * share one angle.
     */
    public static final DepressionAngleTable PROVIDER = new DepressionAngleTable(3);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public CivilDawn(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CivilDawn parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("CivilDawn(time="), time, ')');
    }
}
