/*
 * Elevation angle plus a sign; in the implementations shown, getDirection returns either 1.0 or
 * -1.0.
 */
package solar;

public interface HorizonAngle extends ElevationAngle {
    double getDirection();
}
