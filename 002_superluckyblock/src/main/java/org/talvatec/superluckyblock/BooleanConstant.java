/*
 * A boolean value object with two shared instances, TRUE and FALSE. Every truth query returns the
 * stored flag. It always reports itself as a constant with type id 1. Negation returns the
 * opposite shared constant from ActionWrapper. getNext reads one static link held in common by all
 * instances.
 */
package org.talvatec.superluckyblock;

public final class BooleanConstant extends ActionWrapper {
    public static final BooleanConstant TRUE = new BooleanConstant(true);
    public static final BooleanConstant FALSE = new BooleanConstant(false);
    public final boolean value;
    /**
     * This field is static, so every BooleanConstant, including TRUE and FALSE, returns the same
     * link from getNext, and setting it affects all of them.
     */
    public static ActionWrapper next;

    public BooleanConstant(boolean value) {
        this.value = value;
    }

    public boolean isConstant() {
        return true;
    }

    public boolean getValue() {
        return this.value;
    }

    /**
     * The flag argument is ignored, so the stored value comes back whatever is passed.
     */
    public boolean matchesFlag(boolean flag) {
        return this.value;
    }

    public boolean isTrue() {
        return this.value;
    }

    public boolean isTruthy() {
        return this.value;
    }

    public int getTypeId() {
        return 1;
    }

    public String describe() {
        return this.value ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    public String describeShort() {
        return StringDecoder.decode("");
    }

    public ActionWrapper negate() {
        // Returns an existing shared constant from ActionWrapper instead of building a new
        // instance, so negating twice gives ActionWrapper.TRUE_VALUE or FALSE_VALUE, not this
        // object.
        return this.value ? FALSE_VALUE : ActionWrapper.TRUE_VALUE;
    }

    public ActionWrapper getNext() {
        return next;
    }

}
