/*
 * A callback that records the indices it is given by setting entries of boolean arrays to true.
 */
package org.talvatec.superluckyblock;

public final class FlagArraySet extends FlagCallback {
    private final boolean[] flags2;

    private FlagArraySet(boolean[] flags1, boolean[] flags2) {
        super(flags1);
        this.flags2 = flags2;
    }
    /**
     * Public entry point that only forwards to the private constructor; the marker argument is not
     * used.
     */
    public FlagArraySet(boolean[] flags1, boolean[] flags2, ConstructorMarker marker) {
        this(flags1, flags2);
    }
    public void onIndex(int index) {
        this.flags2[index] = true;
    }

    /**
     * The first index is marked in flags2 and the second in the inherited flags3 array, so the two
     * arrays must be large enough for their respective indices.
     */
    public void onRange(int index1, int index2) {
        this.flags2[index1] = true;
        this.flags3[index2] = true;
    }
}
