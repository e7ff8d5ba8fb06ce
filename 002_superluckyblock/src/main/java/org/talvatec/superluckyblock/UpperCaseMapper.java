package org.talvatec.superluckyblock;

/**
 * Converts strings to uppercase.
 */
public final class UpperCaseMapper extends SingleArgFunction {
	public ActionWrapper applyUnary(ActionWrapper a) {
		String str;
		str = a.asString().toUpperCase();
		return valueOf(str);
	}
}
