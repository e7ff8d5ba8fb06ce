package org.talvatec.superluckyblock;

/**
 * Deserializer that casts every object to ActionWrapper.
 */
public final class ObjectCaster implements Deserializer {
    
    public ActionWrapper cast(Object object) {
        return (ActionWrapper) object;
    }
    
    private ObjectCaster() {}
}
