/*
 * Comparator over SolarEvent objects. Callers pass a variant number, but both switch branches make
 * the same call, so the result never depends on the variant.
 */
package solar;

import com.bumptech.glide.f_2;
import java.util.Comparator;

public final class TimeComparator implements Comparator {
    public final int variant;

    public TimeComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both variants order events by their time.
        switch (this.variant) {
            case 0:
                // Both arguments are cast to SolarEvent first, so any other object throws
                // ClassCastException before the times are compared.
                return f_2.k(((SolarEvent) obj).getTime(), ((SolarEvent) obj2).getTime());
            default:
                return f_2.k(((SolarEvent) obj).getTime(), ((SolarEvent) obj2).getTime());
        }
    }
}
