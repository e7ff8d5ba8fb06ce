/*
 * Scores how well a script value fits a Java array of one component type, and converts the value
 * into such an array. Each element is handled by the evaluator registered for the component type.
 * evaluateInt gives the match score and evaluateObject builds the result.
 */
package org.talvatec.superluckyblock;

import java.lang.reflect.Array;

public final class ArrayConverter implements Evaluator {
	public final Class componentType;
	public final Evaluator elementConverter;

	public ArrayConverter(Class componentType) {
		this.componentType = componentType;
		this.elementConverter = CoercionRegistry.getEvaluator(componentType);
	}

	public String toString() {
		return ConfigStore.decode("") + componentType.getName() + ConfigStore.decode("");
	}

	public int evaluateInt(ActionWrapper value) {
		switch (value.type()) {
			case 0: // nil
				return CoercionRegistry.NULL_SCORE;
			case 5: // table: scored by its first element
				// An empty table scores 0, so it fits any array type without any element being
				// checked.
				return value.length()==0? 0: elementConverter.evaluateInt(value.getAt(1));
			case 7: // userdata holding an array
				return CoercionRegistry.inheritanceScore(componentType, value.toUserData().getClass().getComponentType());
			default:
				return CoercionRegistry.UNCOERCIBLE_SCORE;
		}
	}

	public Object evaluateObject(ActionWrapper value) {
		switch (value.type()) {
			case 0:
				return null;
			case 5: {
				int n = value.length();
				Object a = Array.newInstance(componentType,n);
				// Script tables are 1-based, so table entry i+1 fills array slot i. A 3-entry
				// table gives an array of length 3.
				for (int i=0; i < n; i++)
					Array.set(a, i, elementConverter.evaluateObject(value.getAt(i+1)));
				return a;
			}
			case 7:
				return value.toUserData();
			default:
				return null;
		}
	}
}
