package org.talvatec.superluckyblock;

public final class DualCounter extends FlagCallback {
	private final int[] count2;
	private final int[] count1;

	public void onRange(int countA, int countB) {
		this.count1[countA]++;
		this.count2[countB]++;
	}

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
