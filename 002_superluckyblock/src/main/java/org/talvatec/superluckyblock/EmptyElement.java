/*
 * Represents a shared element with no slots: its size is zero, every slot reads as EMPTY, and fill
 * writes EMPTY into each index from off up to off + len.
 */
package org.talvatec.superluckyblock;

public final class EmptyElement extends NullElement {
	public static EmptyElement INSTANCE = new EmptyElement();

	@Override
	public ValueList getStack(int slot) {
		// A positive slot returns this same element, while zero or a negative slot returns an
		// argument error for argument 1.
		if (slot > 0) {
			return this;
		}
		return argumentError(1, StringDecoder.decode(""));
	}

	@Override
	public String getName() {
		return StringDecoder.decode("");
	}

	@Override
	public Value getEmpty() {
		return EMPTY;
	}

	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public Value getSlot(int index) {
		return EMPTY;
	}

	private EmptyElement() {
	}

	@Override
	public void fill(Value[] dst, int off, int len) {
		while (len > 0) {
			dst[off] = EMPTY;
			++off;
			--len;
		}
	}
}
