/*
 * Holds two fixed int arrays of resource attribute identifiers: four primary and one secondary.
 */
package app.di;

public abstract class AttrIds {
    public static final int[] primaryAttrs = new int[]{
            2130969173,
            2130969225,
            2130969744,
            2130969853
    };

    public static final int[] secondaryAttrs = new int[]{
            2130969931
    };
}
