/*
 * Returns the element count of a wrapped array as a number value, read through reflection.
 */
package org.talvatec.superluckyblock;

import java.lang.reflect.Array;

public final class ArrayLength extends SingleArgFunction {
	
	public ActionWrapper call(ActionWrapper arr) {
		return ActionWrapper.valueOf(Array.getLength(((ArrayValue) arr).array));
	}
	
	private ArrayLength() {}
}
