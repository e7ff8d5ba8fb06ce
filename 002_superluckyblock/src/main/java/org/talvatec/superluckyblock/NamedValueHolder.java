/*
 * Holds a value under a fixed key, with an optional source fixed at construction and locked and
 * consumed flags that callers set. isAvailable is true only while a value is set and not consumed.
 */
package org.talvatec.superluckyblock;

/**
 * Internal value holder
 */
public class NamedValueHolder {
    public final String key;
    public final ValueSource source;
    public ActionWrapper value;
    public boolean locked;
    public boolean consumed;

    public NamedValueHolder(String key) {
        this.key = key;
        this.source = null;
    }

    public NamedValueHolder(String key, ValueSource source) {
        this.key = key;
        this.source = source;
    }

    public boolean hasSource() {
        return source != null;
    }

    public boolean isAvailable() {
        return !consumed && value != null;
    }
}
