package org.talvatec.superluckyblock;

public class VisitableNode extends BaseStatement {
    public final Label wrapped;

    public VisitableNode(String path) {
        this.wrapped = new Label(path);
    }

    public void accept(AstVisitor visitor) {
        visitor.visitVisitableNode(this);
    }

    public void initialize() {
        this.wrapped.target.marked = true;
    }
}
