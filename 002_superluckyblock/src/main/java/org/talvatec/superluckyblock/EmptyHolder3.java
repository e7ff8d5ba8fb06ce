/*
 * Declares an empty public class holding no state or behaviour.
 */
package org.talvatec.superluckyblock;

public class EmptyHolder3 {
}
