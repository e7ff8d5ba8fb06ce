package org.talvatec.superluckyblock;

public final class TileLookupFunction extends AbstractTypeConverter {
	private final BytecodeAnalyzer owner;

	public ArgList toTarget(ArgList args) {
		BaseValue thread;
		int argIndex;
		// The first argument is optional; without it the current value of the context is used
		if (args.isBaseValue(1)) {
			thread = args.checkBaseValue(1);
			argIndex = 2;
		} else {
			thread = owner.context.current;
			argIndex = 1;
		}
		int level = args.checkInt(argIndex++);
		int valueIndex = args.checkInt(argIndex++);
		StackFrame frame;
		if ((frame = owner.getCallStack(thread).getFrame(level)) != null)
			return frame.getValue(valueIndex);
		return EMPTY;
	}

	public TileLookupFunction(final BytecodeAnalyzer owner) {
		this.owner = owner;
	}
}
