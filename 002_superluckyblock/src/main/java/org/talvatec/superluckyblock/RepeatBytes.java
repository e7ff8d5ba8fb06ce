/*
 * Builds a byte string holding argument 1 repeated argument 2 times.
 */
package org.talvatec.superluckyblock;

public final class RepeatBytes extends AbstractTypeConverter {
	public ArgList toTarget(ArgList args) {
		Slot2 source = args.checkSlot(1);
		int times = args.checkInt(2);
		// Zero or negative counts give an empty result; "ab" with count 3 gives 6 bytes, copied at
		// offsets 0, 2 and 4.
		byte[] result = new byte[Math.max(0, source.length() * times)];
		int length = source.length();
		for (int offset = 0; offset < result.length; offset += length) {
			source.copyTo(0, result, offset, length);
		}
		
		return Slot2.ofBytes(result);
	}
}
