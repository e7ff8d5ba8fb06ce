/*
 * Holds a fixed string as an element that passes itself to visitor.visit.
 */
package org.talvatec.superluckyblock;

public class LabelText extends Element {
	public final String text;

	public LabelText(String text) {
		this.text = text;
	}

	@Override
	public void accept(AstVisitor visitor) {
		visitor.visit(this);
	}
}
