/*
 * Sets one key to a value in a script table and returns the table. Only string keys pass; calls
 * given one or two arguments report an error on the missing argument, 3 or 2.
 */
package org.talvatec.superluckyblock;

public final class RawSetFunction extends MultiArgFunction {
	public ActionWrapper applyUnary(ActionWrapper tableArg) {
		return argError(2, StringDecoder.decode(""));
	}

	public ActionWrapper combine(ActionWrapper tableArg, ActionWrapper key, ActionWrapper value) {
		ScriptTable table = tableArg.checkTable();
		if (!key.isString())
			argError(2, StringDecoder.decode(""));
		table.putEntry(key, value);
		return table;
	}

	public ActionWrapper applyBinary(ActionWrapper tableArg, ActionWrapper key) {
		return argError(3, StringDecoder.decode(""));
	}
}
