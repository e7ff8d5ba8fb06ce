/*
 * Builds a range selector over the argument list from two required slot arguments, start and end.
 */
package org.talvatec.superluckyblock;

public final class PairFunction extends AbstractTypeConverter {

    @Override
    public ArgList invoke(ArgList argList) {
        Slot2 start = argList.checkSlot(1);
        Slot2 end = argList.checkSlot(2);
        return new RangeSelector(argList, start, end);
    }


}
