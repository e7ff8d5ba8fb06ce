/*
 * Formats a double with String.format. If that throws anything, including an Error, it falls back
 * to the superclass's formatSafely.
 */
package org.talvatec.superluckyblock;

public class SafeDoubleFormatter extends Formatter {
  public String formatSafely(String pattern, double arg) {
    try {
      return String.format(pattern, arg);
    } catch (Throwable e) {
      return super.formatSafely(pattern, arg);
    }
  }
}
