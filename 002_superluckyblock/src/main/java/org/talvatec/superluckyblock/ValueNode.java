/*
 * Expression node holding a literal script value; accept dispatches to visitValue.
 */
package org.talvatec.superluckyblock;

/**
 * AST node wrapping a {@link ScriptValue}.
 */
public class ValueNode extends ExpressionNode
{
    public final ScriptValue value;

    public ValueNode(final ScriptValue value)
    {
        this.value = value;
    }

    public @Override void accept(final AstVisitor v)
    {
        v.visitValue(this);
    }
}
