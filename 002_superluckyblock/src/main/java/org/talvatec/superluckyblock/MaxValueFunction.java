package org.talvatec.superluckyblock;

public class MaxValueFunction extends AbstractTypeConverter {

	public ArgList toTarget (ArgList args) {
		ActionWrapper arg = args.checkValue(1);

		for (int i = 2, e = args.argCount(); i <= e; ++i) {
			ActionWrapper a = args.checkValue(i);

			if (a.greaterThan(arg))
				arg = a;
		}
		return arg;
	}
}
