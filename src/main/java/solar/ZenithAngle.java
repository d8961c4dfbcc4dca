package solar;

/**
 * The provider of Noon and Nadir (the sun's highest and lowest point of the day). Its presence in
 * the markers of SolarEventSequence enables the matching search.
 */
public final class ZenithAngle implements SolarEventType {
}
