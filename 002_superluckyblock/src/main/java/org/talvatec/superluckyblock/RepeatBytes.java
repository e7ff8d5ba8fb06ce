package org.talvatec.superluckyblock;

public final class RepeatBytes extends AbstractTypeConverter {
	public ArgList toTarget(ArgList l) {
		Slot2 s = l.checkSlot(1);
		int t = l.checkInt(2);
		byte[] b = new byte[Math.max(0, s.length() * t)];
		int n = s.length();
		for (int p = 0; p < b.length; p += n) {
			s.copyTo(0, b, p, n);
		}
		
		return Slot2.ofBytes(b);
	}
}
