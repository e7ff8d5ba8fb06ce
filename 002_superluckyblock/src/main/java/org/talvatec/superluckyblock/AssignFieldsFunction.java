package org.talvatec.superluckyblock;

public final class AssignFieldsFunction extends AbstractTypeConverter {
    public ArgList toTarget(ArgList value) {
        value.skip(1);
        ActionWrapper next = value.get(2);

        Assignable magmaCube = (Assignable) value.head();
        magmaCube.key = next.getKey();
        magmaCube.next = next.getNext();
        return unit;
    }
}
