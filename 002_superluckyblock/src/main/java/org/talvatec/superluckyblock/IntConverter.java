package org.talvatec.superluckyblock;

/** Converts a Number to an integer value */
public final class IntConverter implements Deserializer {
	private IntConverter() {}
	public ActionWrapper convert(Object o) { int i = ((Number)o).intValue(); return IntValue.of(i); }

	public IntConverter(ConstructorToken token) {
		this();
	}
}
