package org.talvatec.superluckyblock;

public final class StubOperations extends MultiArgFunction {
	public ActionWrapper applyUnary(ActionWrapper a) {
		return argError(2, StringDecoder.decode(""));
	}

	public ActionWrapper combine(ActionWrapper a, ActionWrapper s, ActionWrapper r) {
		ScriptTable table;
		table = a.checkTable();
		boolean isString;
		isString = s.isString();
		if (!isString)
			argError(2, StringDecoder.decode(""));
		table.putEntry(s, r);
		return table;
	}

	public ActionWrapper applyBinary(ActionWrapper a, ActionWrapper b) {
		return argError(3, StringDecoder.decode(""));
	}
}
