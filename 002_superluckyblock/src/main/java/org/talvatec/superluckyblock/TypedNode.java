/*
 * A syntax node that carries a type, a source reference and an owner. A null type becomes
 * ListValue.DEFAULT, and accept dispatches to the visitor.
 */
package org.talvatec.superluckyblock;

public class TypedNode extends SyntaxNodeBase {
   public SourceRef source;
   public ListValue type;
   public ScopeOwner owner;

   public TypedNode(ListValue type, SourceRef source) {
      this.type = type != null?type:ListValue.DEFAULT;
      this.source = source;
   }

   public void accept(AstVisitor visitor) {
      visitor.visit(this);
   }
}
