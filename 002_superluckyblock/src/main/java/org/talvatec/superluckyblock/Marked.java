/*
 * Declares an annotation with no elements. Without @Retention, reflection cannot see it at
 * runtime.
 */
package org.talvatec.superluckyblock;

public @interface Marked {}
