package org.talvatec.superluckyblock;

import java.io.InputStream;
import java.io.Reader;

/**
 * Minimal contract for evaluating scripts from different sources.
 *
 * <p>Implementations are responsible for translating the provided source (stream, string or reader)
 * and returning the script result encoded as an Object array.</p>
 */
public interface ScriptEvaluator {

    /**
     * Evaluate a script read from an InputStream.
     *
     * @param source input stream containing script source
     * @param args arguments passed to the script
     * @return array of result values produced by the script
     */
    Object[] evaluateStream(InputStream source, Object[] args);

    /**
     * Evaluate script source provided as a String.
     *
     * @param source script source
     * @param args arguments passed to the script
     * @return array of result values produced by the script
     */
    Object[] evaluateString(String source, Object[] args);

    /**
     * Evaluate script source provided as a Reader.
     *
     * @param source reader supplying script source
     * @param args arguments passed to the script
     * @return array of result values produced by the script
     */
    Object[] evaluateReader(Reader source, Object[] args);
}
