package org.talvatec.superluckyblock;

public class MaxValueFunction extends AbstractTypeConverter {

	public ArgList toTarget (ArgList args) {
		ActionWrapper max = args.checkValue(1);

		for (int i = 2, count = args.argCount(); i <= count; ++i) {
			ActionWrapper candidate = args.checkValue(i);

			if (candidate.greaterThan(max))
				max = candidate;
		}
		return max;
	}
}
