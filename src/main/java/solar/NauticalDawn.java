/*
 * Timestamp wrapper for this event kind, with its angle taken from a DepressionAngleTable entry.
 * equals checks class and time, and compareTo checks time alone.
 */
package solar;

import app.datastore.update.BuilderUtil;
import app.time.Timestamp;

public final class NauticalDawn implements SolarEvent {

    /**
     * Index 7 has no case of its own, so getAngle falls through to the default and returns -12.0.
     */
    public static final DepressionAngleTable PROVIDER = new DepressionAngleTable(7);

    public final Timestamp time;
    @Override public final int compareTo(Object obj) {
        return SolarEvent.super.compareTimes((SolarEvent) obj);
    }

    @Override public final Timestamp getTime() {
        return time;
    }

    public NauticalDawn(Timestamp timestamp) { time = timestamp; }

    @Override public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof NauticalDawn parsed && time.equals(parsed.time);
        }
        return true;
    }

    @Override public final int hashCode() { return time.instant.hashCode(); }

    @Override public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("NauticalDawn(time="), time, ')');
    }
}
