/*
 * Two fixed angle spans chosen by index. DAWN (index 0) runs from -8.0 to -4.0, and DUSK (index 1)
 * runs from -6.0 to 6.0. Both getters switch on the same index, so a span's start and end always
 * come from the same branch.
 */
package solar;

public final class ElevationSpanKind implements ElevationSpan {
    public static final ElevationSpanKind DAWN = new ElevationSpanKind(0);
    public static final ElevationSpanKind DUSK = new ElevationSpanKind(1);
    public final int index;

    public ElevationSpanKind(int i) {
        this.index = i;
    }

    @Override // solar.ElevationSpan
    public final double getEndAngle() {
        // Any index other than 0 takes the default branches, so a new instance built with 2 or -1
        // behaves exactly like DUSK.
        switch (this.index) {
            case 0:
                return -4.0d;
            default:
                return 6.0d;
        }
    }

    @Override // solar.ElevationSpan
    public final double getStartAngle() {
        switch (this.index) {
            case 0:
                return -8.0d;
            default:
                return -6.0d;
        }
    }
}
