package org.talvatec.superluckyblock;

import java.util.List;

public class ListedNode extends Element {
  public List firstList;
  public List secondList;

  public NodeOwner owner;

  public NodeHolder holder;

  public ListedNode( List firstList, List secondList, NodeOwner owner ) {
    this.firstList = firstList;
    this.secondList = secondList;
    this.owner = owner;
  }

  public void accept( AstVisitor visitor ) {
    visitor.visitListedNode( this );
  }
}
