/*
 * Horizon angle that is also usable as a DepressionAngle. Index 0 (used by Sunrise) gives
 * direction 1.0, and every other index (SunriseEnd uses 1) gives -1.0.
 */
package solar;

public final class HorizonAngleKind implements HorizonAngle, DepressionAngle {
    public final int index;

    public HorizonAngleKind(int i) {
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

    @Override // solar.DepressionAngle, solar.ElevationAngle
    public final double getAngle() {
        // Both branches return 0.0, so the angle is 0.0 for every index and only getDirection
        // tells instances apart.
        switch (this.index) {
            case 0:
                return 0.0d;
            default:
                return 0.0d;
        }
    }
}
