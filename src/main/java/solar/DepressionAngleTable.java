/*
 * Maps a fixed index to a constant angle through a switch. Each dawn-side event class builds one
 * instance with its own index and keeps it as PROVIDER.
 */
package solar;

public final class DepressionAngleTable implements DepressionAngle {
    public final int index;

    public DepressionAngleTable(int i) {
        this.index = i;
    }

    @Override
    public final double getAngle() {
        // Indexes 3 and 5 both give -6.0. Index 7 and every unlisted index, including negative
        // ones, fall to the default and give -12.0.
        switch (this.index) {
            case 0:
                return -18.0d;
            case 1:
                return -8.0d;
            case 2:
                return -4.0d;
            case 3:
                return -6.0d;
            case 4:
                return 0.0d;
            case 5:
                return -6.0d;
            case 6:
                return 6.0d;
            default:
                return -12.0d;
        }
    }
}
