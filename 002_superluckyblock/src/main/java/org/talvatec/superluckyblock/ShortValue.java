package org.talvatec.superluckyblock;

/**
 * Helper class whose purpose is to hold one short value.
 */
public class ShortValue
{
    public final short value;

    public ShortValue(final int value)
    {
        this.value = (short) value;
    }
}
