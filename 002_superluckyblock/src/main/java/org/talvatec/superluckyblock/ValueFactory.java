/*
 * Builds value operations and wrappers. The strict and wrapping flags, set at construction, choose
 * which Operation type buildOperation creates for an index and value pair, and whether
 * wrapIfNeeded wraps a value. Static helpers wrap a value according to its type id and unwrap it
 * again, following a WeakReference first. resolveAt uses that unwrapping to read an array slot and
 * clears the slot once its referent is gone.
 */
package org.talvatec.superluckyblock;

import java.lang.ref.WeakReference;

public class ValueFactory implements ValueSource {
    private boolean strict;
    private boolean wrapping;
    private ActionWrapper fallback;

    public ValueFactory(boolean strict, boolean wrapping, ActionWrapper fallback) {
        this.strict = strict;
        this.wrapping = wrapping;
        this.fallback = fallback;
    }

    public boolean isStrict() {
        return this.strict;
    }

    public boolean isWrapping() {
        return this.wrapping;
    }

    public ActionWrapper getFallback() {
        return this.fallback;
    }

    /**
     * Returns null when the value has no inner value. Strict handling applies only when the index
     * is not a variable, nil or constant, and wrapping applies only when the inner value is none
     * of those. For example, with strict set, wrapping off and a plain index, the result is a
     * StrictOp; with neither flag, it is a ValueTable pair.
     */
    public Operation buildOperation(ActionWrapper index, ActionWrapper value) {
        ActionWrapper inner = value.getInner();
        if (inner == null) {
            return null;
        } else if (this.strict && !index.isVariable() && !index.isNil() && !index.isConstant()) {
            return this.wrapping && !inner.isVariable() && !inner.isNil() && !inner.isConstant() ? new StrictWrappingOp(index, inner, null) : new StrictOp(index, inner, null);
        } else {
            return this.wrapping && !inner.isVariable() && !inner.isNil() && !inner.isConstant() ? new WrappingOp(index, inner, null) : ValueTable.pair(index, inner);
        }
    }

    /**
     * Returns an empty table when both flags are false. Otherwise it returns a table with one
     * FLAG_KEY entry whose string is chosen by the flag combination.
     */
    public static ValueTable createFlagValue(boolean hasRest, boolean list) {
        StringValue value;
        if (hasRest && list) {
            value = StringValue.of(StringDecoder.decode(""));
        } else if (hasRest) {
            value = StringValue.of(StringDecoder.decode(""));
        } else {
            if (!list) {
                return ValueTable.create();
            }

            value = StringValue.of(StringDecoder.decode(""));
        }

        ValueTable table = ValueTable.create();
        table.setValues(ValueTable.of(new ActionWrapper[]{ActionWrapper.FLAG_KEY, value}));
        return table;
    }

    public static ActionWrapper wrapForKind(ActionWrapper value) {
        // Type ids 5, 6 and 8 are wrapped in a Wrapper and 7 in a WeakCachedValue. Any other id,
        // such as BooleanConstant's 1, is returned as is.
        switch (value.getTypeId()) {
            case 5:
            case 6:
            case 8:
                return new Wrapper(value);
            case 7:
                return new WeakCachedValue(value, null);
            default:
                return value;
        }
    }

    /**
     * A WeakReference whose referent was collected yields null, which is returned as null. A
     * Wrapper yields its inner value.
     */
    public static ActionWrapper unwrapValue(Object reference) {
        if (reference instanceof WeakReference) {
            reference = ((WeakReference)reference).get();
        }

        return reference instanceof Wrapper ? ((Wrapper)reference).getInner() : (ActionWrapper) reference;
    }

    public ActionWrapper wrapIfNeeded(ActionWrapper value) {
        return this.wrapping ? wrapForKind(value) : value;
    }

    public ActionWrapper resolveAt(ActionWrapper[] values, int index) {
        ActionWrapper value = values[index];
        // Null slots stay null. A slot whose unwrapped value is gone is set to null, so later
        // calls return null without unwrapping again.
        if (value != null) {
            value = unwrapValue(value);
            if (value == null) {
                values[index] = null;
            }
        }

        return value;
    }
}
