/*
 * Shared contract for timed events; compareTimes lets every implementing class order itself by
 * getTime through Timestamp.compareWith.
 */
package solar;

import app.time.Timestamp;

public interface SolarEvent extends Comparable {
    Timestamp getTime();

    default int compareTimes(SolarEvent solarEvent) {
        return getTime().compareWith(solarEvent.getTime());
    }
}
