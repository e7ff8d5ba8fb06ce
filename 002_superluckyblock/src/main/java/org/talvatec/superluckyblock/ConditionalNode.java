/*
 * Statement node pairing an expression with a block; accept dispatches to the visitor's
 * visitConditional, so traversal logic lives in the visitor.
 */
package org.talvatec.superluckyblock;

/**
 * Statement node holding an expression and a block.
 */
public class ConditionalNode extends StatementNode
{
    public final BlockNode scope;

    public final ExpressionNode inner;

    public @Override void accept(final AstVisitor v)
    {
        v.visitConditional(this);
    }

    public ConditionalNode(final ExpressionNode inner, final BlockNode scope)
    {
        this.inner = inner;
        this.scope = scope;
    }
}
