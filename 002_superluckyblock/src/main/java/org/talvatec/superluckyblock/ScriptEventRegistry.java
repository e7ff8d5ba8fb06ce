package org.talvatec.superluckyblock;

import javax.script.Bindings;

/**
 * Lightweight LuaTable that registers two functions operating on a
 * javax.script.Bindings instance.
 *
 *  - {@link ActionWrapper#LOOKUP} — function backed by {@link BindingsLookupFunction}.
 *  - {@link ActionWrapper#ASSIGN} — function backed by {@link BindingsAssignFunction}.
 *
 * <p>Both functions operate on the {@link Bindings} instance supplied at construction time.</p>
 */
public class ScriptEventRegistry extends LuaTable {

    /**
     * Creates a new ScriptEventRegistry whose functions use the provided Bindings instance.
     *
     * @param bindings the Bindings instance used by the registered functions
     */
    public ScriptEventRegistry(Bindings bindings) {
        this.register(ActionWrapper.LOOKUP, new BindingsLookupFunction(this, bindings));
        this.register(ActionWrapper.ASSIGN, new BindingsAssignFunction(this, bindings));
    }
}
