/*
 * Converts a script value to a Java object and gives it an integer rank.
 */
package org.talvatec.superluckyblock;

public interface Evaluator
{
    Object convert(final ScriptValue value);

    int rank(final ScriptValue value);
}
