/*
 * Takes an argument list, drops its first entry, reads the entry at position 2, copies that
 * entry's key and next link onto the list head (which must be an Assignable), and returns the
 * shared unit value.
 */
package org.talvatec.superluckyblock;

public final class AssignFieldsFunction extends AbstractTypeConverter {
    public ArgList toTarget(ArgList value) {
        value.skip(1);
        ActionWrapper next = value.get(2);

        Assignable target = (Assignable) value.head();
        target.key = next.getKey();
        target.next = next.getNext();
        return unit;
    }
}
