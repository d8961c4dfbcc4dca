/*
 * Immutable holder of the time of this event kind. It shares HorizonAngleKind with Sunrise but
 * uses the other index. Ordering uses time alone, and equality also needs the same class.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class SunriseEnd implements SolarEvent {

    /**
     * Index 1 takes the default branches, giving angle 0.0 and direction -1.0, the opposite sign
     * to Sunrise.
     */
    public static final HorizonAngleKind PROVIDER = new HorizonAngleKind(1);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public SunriseEnd(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SunriseEnd parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("SunriseEnd(time="), time, ')');
    }
}
