/*
 * Binds a table taken from val to key according to key's type code. Codes 0, 1, 3, 4, 6 and 8 set
 * a static field shared by that type. Every other code sets the table on key itself, and key is
 * always returned.
 */
package org.talvatec.superluckyblock;

public final class ValueBinder extends BaseRegistry {
    // Stores the table in the shared slot for the value's type code, or on the value itself
    public ActionWrapper call(ActionWrapper key, ActionWrapper val) {
        LuaTable vals = val.optTable((LuaTable) null);
        switch(key.typeCode()) {
        case 0:
            NilValue.metatable = (vals);
            return key;
        case 1:
            BooleanConstant.next = (vals);
            return key;
        case 2:
        // Codes 2, 5 and 7 share the default branch.
        case 5:
        case 7:
        default:
            key.setMetatable(vals);
            return key;
        case 3:
            NumberValue.metatable = (vals);
            return key;
        case 4:
            Slot2.metatable = (vals);
            return key;
        case 6:
            AbstractFunction.defaultValue = (vals);
            return key;
        case 8:
            ThreadValue.metatable = (vals);
            return key;
        }
    }
}
