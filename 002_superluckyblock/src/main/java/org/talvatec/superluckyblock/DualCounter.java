/*
 * FlagCallback that increments one slot in each of two count arrays on every onRange call. The
 * arrays are kept by reference, so the caller sees the counts.
 */
package org.talvatec.superluckyblock;

public final class DualCounter extends FlagCallback {
	private final int[] count2;
	private final int[] count1;

	public void onRange(int index1, int index2) {
		// index1 counts into the array passed as countA and index2 into countB, and an index
		// outside its array throws.
		this.count1[index1]++;
		this.count2[index2]++;
	}

	/**
	 * The marker is not used; it only gives this public constructor a signature distinct from the
	 * private one.
	 */
	public DualCounter(boolean[] flags, int[] countA, int[] countB, ConstructorMarker marker) {
		this(flags, countA, countB);
	}

	private DualCounter(boolean[] flags, final int[] countA,
			final int[] countB) {
		super(flags);
		count1 = countA;
		count2 = countB;
	}
}
