package org.talvatec.superluckyblock;

public class VisitableNode2 extends BooleanFlagsBase {
   public final ParsedNode node;

   public VisitableNode2(ParsedNode node) {
      this.node = node;
   }

   public void accept(AstVisitor visitor) {
      visitor.visit(this);
   }
}
