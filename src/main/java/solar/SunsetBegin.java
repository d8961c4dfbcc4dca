/*
 * Timestamp wrapper for this event kind. It pairs with Sunset through the same HorizonAngleLimit
 * class but a different index. Comparison looks at the time only, while equals also needs the same
 * class.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class SunsetBegin implements SolarEvent {

    /**
     * Index 1 falls to the default branches, giving angle 0.0 and direction -1.0, opposite to
     * Sunset's sign.
     */
    public static final HorizonAngleLimit PROVIDER = new HorizonAngleLimit(1);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public SunsetBegin(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SunsetBegin parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("SunsetBegin(time="), time, ')');
    }
}
