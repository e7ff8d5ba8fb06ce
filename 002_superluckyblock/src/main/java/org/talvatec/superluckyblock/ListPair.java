/*
 * AST element holding a left and a right list, dispatched to the visitor's visitListPair when
 * accepted.
 */
package org.talvatec.superluckyblock;

import java.util.List;

public class ListPair extends Element {
   
   public final List left;
   public final List right;
   
   public ListPair(List left, List right) {
      this.left = left;
      this.right = right;
   }
   
   public void accept(AstVisitor v) {
      v.visitListPair(this);
   }
}
