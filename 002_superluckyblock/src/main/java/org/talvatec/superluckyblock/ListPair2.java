package org.talvatec.superluckyblock;

import java.util.List;

public class ListPair2 extends Element {
    public final List firstList;
    public final List secondList;

    public ListPair2(List firstList, List secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public void accept(AstVisitor visitor) {
        visitor.visitListPair(this);
    }
}
