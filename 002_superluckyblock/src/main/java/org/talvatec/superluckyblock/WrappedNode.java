/*
 * Holds one parsed node and hands itself to an AstVisitor's visit method.
 */
package org.talvatec.superluckyblock;

public class WrappedNode extends BooleanFlagsBase {
   public final ParsedNode node;

   public WrappedNode(ParsedNode node) {
      this.node = node;
   }

   public void accept(AstVisitor visitor) {
      visitor.visit(this);
   }
}
