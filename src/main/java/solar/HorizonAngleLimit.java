/*
 * Horizon angle that is also usable as a TwilightAngle. Index 0 (used by Sunset) gives direction
 * 1.0, and every other index (SunsetBegin uses 1) gives -1.0.
 */
package solar;

public final class HorizonAngleLimit implements HorizonAngle, TwilightAngle {
    public final int index;

    public HorizonAngleLimit(int i) {
        this.index = i;
    }

    @Override // solar.HorizonAngle
    public final double getDirection() {
        switch (this.index) {
            case 0:
                return 1.0d;
            default:
                return -1.0d;
        }
    }

    @Override // solar.TwilightAngle, solar.ElevationAngle
    public final double getAngle() {
        // Every index yields 0.0, so instances differ only in the sign returned by getDirection.
        switch (this.index) {
            case 0:
                return 0.0d;
            default:
                return 0.0d;
        }
    }
}
