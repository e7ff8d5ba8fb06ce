/*
 * Returns the argument's string form upper-cased with the default locale, wrapped by valueOf.
 */
package org.talvatec.superluckyblock;

/**
 * Converts strings to uppercase.
 */
public final class UpperCaseMapper extends SingleArgFunction {
	public ActionWrapper applyUnary(ActionWrapper arg) {
		return valueOf(arg.asString().toUpperCase());
	}
}
