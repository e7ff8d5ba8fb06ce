/*
 * Declares a class with no fields, constructors or methods.
 */
package org.talvatec.superluckyblock;

public class PlaceholderReward {
}
