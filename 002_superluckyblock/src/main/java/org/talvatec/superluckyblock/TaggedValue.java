/*
 * Holds a replaceable Slot2 value with a fixed index and flag; toString joins the index, a flag
 * marker and the value.
 */
package org.talvatec.superluckyblock;

/**
 * Holder of an index, a flag and a value.
 */
public class TaggedValue
{
    public Slot2 value;

    public final short index;

    public final boolean flag;

    public String toString()
    {
        return new StringBuffer().append(index).append(flag ? BytecodeDefs.decode(
                        "") : BytecodeDefs.decode("")).append(String.valueOf(value)).toString();
    }

    public TaggedValue(final Slot2 value, final boolean flag, final int index)
    {
        this.value = value;
        this.flag = flag;
        // The index is narrowed to short, so 40000 becomes -25536.
        this.index = (short) index;
    }
}
