/*
 * An AST element that pairs a Label built from the given name with a scope node, and dispatches
 * visitors to visitNamedNode.
 */
package org.talvatec.superluckyblock;

public class NamedFunctionNode extends Element {
  public final TypedNode scope;
  public final Label label;

  public NamedFunctionNode(String name, TypedNode scope) {
    this.label = new Label(name);
    this.scope = scope;
  }

  public void accept(AstVisitor visitor) {
    visitor.visitNamedNode(this);
  }
}
