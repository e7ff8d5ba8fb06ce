/*
 * Memberless class; ByteArrayClassLoader's public constructor takes one as a parameter.
 */
package org.talvatec.superluckyblock;

public class PlaceholderHolder {
}
