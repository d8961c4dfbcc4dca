/*
 * A start angle and an end angle; INSTANCE aliases ElevationSpans.INSTANCE, so reading it loads
 * that class.
 */
package solar;

public interface ElevationSpan {
    public static final ElevationSpans INSTANCE = ElevationSpans.INSTANCE;

    double getEndAngle();

    double getStartAngle();
}
