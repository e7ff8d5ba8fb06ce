/*
 * Declares an empty class with no fields or methods.
 */
package org.talvatec.superluckyblock;

public class EmptyClass {
}
