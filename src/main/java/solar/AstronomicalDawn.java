/*
 * Immutable record of one moment of this event kind. equals needs the same class and an equal
 * timestamp. compareTo looks only at the time, so events of different kinds can be sorted together
 * on one timeline.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class AstronomicalDawn implements SolarEvent {

    /**
     * Index 0 hits the first case in DepressionAngleTable's switch, so PROVIDER.getAngle() returns
     * -18.0.
     */
    public static final DepressionAngleTable PROVIDER = new DepressionAngleTable(0);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public AstronomicalDawn(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof AstronomicalDawn parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("AstronomicalDawn(time="), time, ')');
    }
}
