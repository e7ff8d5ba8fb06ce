package org.talvatec.superluckyblock;

public final class TileLookupFunction extends AbstractTypeConverter {
	private final BytecodeAnalyzer owner;

	public ArgList toTarget(ArgList args) {
		BytecodeAnalyzer analyzer;
		BaseValue table;
		int n,n2;
		// The first argument is optional; without it the current value of the context is used
		if (args.isBaseValue(1)) {
			table = args.checkBaseValue(1);
			n2 = 2;
		} else {
			table = owner.context.current;
			n2 = 1;
		}
		n = args.checkInt(n2++);
		n2 = args.checkInt(n2++);
		StackFrame frame;
		analyzer = owner;
		if ((frame = analyzer.getCallStack(table).getFrame(n)) != null)
			return frame.getValue(n2);
		return EMPTY;
	}

	public TileLookupFunction(final BytecodeAnalyzer callCtx) {
		this.owner = callCtx;
	}
}
