/*
 * Declares a single-method lookup that maps a string to a Logger.
 */
package org.talvatec.superluckyblock;

public interface NameLookup {
  public Logger lookup(String paramString);
}
