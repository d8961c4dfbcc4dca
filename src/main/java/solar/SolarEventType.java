package solar;

/**
 * Marks the providers of culmination events (Noon and Nadir through ZenithAngle). They are
 * searched by SolarEventSequence; the elevation-angle providers by SolarEventSequence2.
 */
public interface SolarEventType {
}
