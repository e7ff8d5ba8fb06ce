/*
 * Operation that returns the inherited defaultResult when called without arguments.
 */
package org.talvatec.superluckyblock;

public final class ValueFunction extends DefaultOperation {

    @Override
    public ActionWrapper callDefault() {
        return defaultResult;
    }

}
