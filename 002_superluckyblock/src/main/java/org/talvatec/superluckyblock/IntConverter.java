package org.talvatec.superluckyblock;

/** Converts a Number to an integer value */
public final class IntConverter implements Deserializer {
	private IntConverter() {}
	public ActionWrapper convert(Object o) { return IntValue.of(((Number)o).intValue()); }

	public IntConverter(ConstructorToken token) {
		this();
	}
}
