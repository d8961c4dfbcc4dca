/*
 * Marker subtype of ElevationAngle that adds no methods; DepressionAngleTable and HorizonAngleKind
 * implement it.
 */
package solar;

public interface DepressionAngle extends ElevationAngle {
}
