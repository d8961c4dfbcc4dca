/*
 * Marker subtype of ElevationAngle that adds no methods; TwilightAngleTable and HorizonAngleLimit
 * implement it.
 */
package solar;

public interface TwilightAngle extends ElevationAngle {
}
