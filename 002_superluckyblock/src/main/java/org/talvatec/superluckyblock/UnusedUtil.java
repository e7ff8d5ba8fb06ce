/*
 * Declares an empty final class that cannot be subclassed and defines no members.
 */
package org.talvatec.superluckyblock;

public final class UnusedUtil {
}
