/*
 * Single-angle contract; every implementation shown answers with a constant chosen by its index
 * field.
 */
package solar;

public interface ElevationAngle {
    double getAngle();
}
