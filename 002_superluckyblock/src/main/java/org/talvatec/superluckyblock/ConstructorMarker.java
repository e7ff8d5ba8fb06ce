/*
 * Empty type passed as an extra parameter to select a constructor overload, as DualCounter's
 * public constructor does.
 */
package org.talvatec.superluckyblock;

public class ConstructorMarker {
}
