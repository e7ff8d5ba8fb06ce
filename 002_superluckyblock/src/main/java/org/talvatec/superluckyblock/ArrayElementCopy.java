/*
 * Copies one element between two arrays passed as arguments. Arguments 1 and 2 give the
 * destination array and its 1-based index, and arguments 3 and 4 give the source; each index is
 * checked against 1..length before the assignment.
 */
package org.talvatec.superluckyblock;

public final class ArrayElementCopy extends AbstractTypeConverter {
    public ArgList toTarget(ArgList args) {
        ValueArray destinationArray = args.arrayArg(1);
        int destinationIndex = args.intArg(2);
        ValueArray sourceArray = args.arrayArg(3);
        int sourceIndex = args.intArg(4);
        if (destinationIndex < 1 || destinationIndex > destinationArray.elements.length) {
            argError(StringDecoder.decode(""));
        }
        if (sourceIndex < 1 || sourceIndex > sourceArray.elements.length) {
            argError(StringDecoder.decode(""));
        }
        // Both indices are 1-based, so destination 3 and source 1 copy sourceArray.elements[0]
        // into destinationArray.elements[2].
        destinationArray.elements[destinationIndex - 1] = sourceArray.elements[sourceIndex - 1];
        return NONE;
    }
}
