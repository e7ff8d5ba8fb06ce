/*
 * AST node carrying a list of items and an immutable flag; accepting a visitor calls its
 * visitListValue.
 */
package org.talvatec.superluckyblock;

import java.util.ArrayList;
import java.util.List;

/**
 * An AstNode holding a list of items and a flag
 */
public class ListValue extends AstNode {
   
   public static final List EMPTY_ITEMS = new ArrayList();
   
   
   /**
    * EMPTY wraps the shared EMPTY_ITEMS list, so every use of EMPTY sees that same list object.
    */
   public static final ListValue EMPTY = new ListValue(EMPTY_ITEMS, false);
   
   public final List items;
   
   public final boolean immutable;
   
   public ListValue(List items, boolean immutable) {
      this.items = items;
      this.immutable = immutable;
   }
   
   public void accept(AstVisitor visitor) {
      visitor.visitListValue(this);
   }
   
}
