/*
 * Gives an Operation whose merge, combine, convert and transform all ignore their arguments and
 * hand back whatever the subclass returns from getResult.
 */
package org.talvatec.superluckyblock;

public abstract class DefaultOperation extends Operation {
	public abstract Value getResult();

	@Override
	public Value merge(Value first, Value second) {
		return this.getResult();
	}

	@Override
	public Value combine(Value first, Value second, Value third) {
		return this.getResult();
	}

	@Override
	public ValueList convert(ValueList stack) {
		return this.getResult();
	}

	@Override
	public Value transform(Value value) {
		return this.getResult();
	}
}
