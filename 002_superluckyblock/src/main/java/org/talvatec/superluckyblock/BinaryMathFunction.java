package org.talvatec.superluckyblock;

/**
 * A function which takes two numeric arguments and returns a number.
 */
public abstract class BinaryMathFunction extends BaseRegistry {
	public abstract double apply(double left, double right);
	public ActionWrapper callWithTwo(ActionWrapper left, ActionWrapper right) {
		return valueOf(apply(left.toDouble(),right.toDouble()));
	}
}
