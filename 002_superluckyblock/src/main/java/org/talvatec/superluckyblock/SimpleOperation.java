/*
 * merge wraps source.compare(dest) with valueOf, while getResult and transform return argument
 * errors for arguments 1 and 2.
 */
package org.talvatec.superluckyblock;

public final class SimpleOperation extends Operation {
	@Override
	public Value getResult() {
		return argumentError(1, StringDecoder.decode(""));
	}

	@Override
	public Value merge(Value source, Value dest) {
		return valueOf(source.compare(dest));
	}

	@Override
	public Value transform(Value input) {
		return argumentError(2, StringDecoder.decode(""));
	}
}
