package org.talvatec.superluckyblock;

public abstract class AbstractTypeConverter extends ConverterBase {
	/**
	 * Converts an ArgList to the target type; delegates to toSource by default.
	 */
	public ArgList toTarget(ArgList arguments) {
		return toSource(arguments).copy();
	}

	/**
	 * Converts an ArgList to the source type; delegates to toTarget by default.
	 */
	public ArgList toSource(ArgList arguments) {
		return toTarget(arguments);
	}

	public ActionWrapper getDefault() {
		return toTarget((ArgList) defaultValue).toWrapper();
	}

	public ActionWrapper convertArgument(ActionWrapper obj) {
		return toTarget((ArgList) obj).toWrapper();
	}

	public ActionWrapper combine(ActionWrapper first, ActionWrapper second) {
		return toTarget(combineArguments(first, (ArgList) second)).toWrapper();
	}

	public ActionWrapper combineThree(ActionWrapper first, ActionWrapper second, ActionWrapper third) {
		return toTarget(combineThreeArguments(first, second, (ArgList) third)).toWrapper();
	}
}
