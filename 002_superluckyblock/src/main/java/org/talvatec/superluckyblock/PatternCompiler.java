/*
 * Implements a global substitution over a byte string: it scans from left to right, asks
 * PatternMatcher for a match at the current position and writes replacements and unmatched bytes
 * into an OutputBuffer. It stops after count replacements, with a default of slen + 1, when the
 * input runs out, or after one attempt if the pattern is anchored. The result string and the
 * number of replacements are returned together.
 */
package org.talvatec.superluckyblock;

/**
 * Replaces pattern matches in a string and returns the result together with
 * the number of replacements made.
 */
public final class PatternCompiler extends AbstractTypeConverter {

    @Override
    public ArgList toTarget(final ArgList javaArgs) {
        final Slot2 string       = javaArgs.checkString(1);
        final int slen = string.length();
        final Slot2 regex        = javaArgs.checkString(2);
ActionWrapper replacement  = javaArgs.arg(3);
        final int count  = javaArgs.optInt(4, slen + 1);

        int last = 0;
        boolean full_match = regex.length() > 0 && regex.charAt(0) == 0x5e/*'^'*/;

        OutputBuffer result = new OutputBuffer(slen);
        int replaced = 0;

        final PatternMatcher ml = new PatternMatcher(javaArgs, string, regex);
        while (replaced < count) {
            ml.reset();
            // found is used as the end index of a match. A value past last jumps the scan forward,
            // while -1 or an empty match copies one byte and moves on, so the loop always
            // advances.
            int found = ml.find(last, full_match ? 1 : 0);
            if (found != -1) {
                replaced++;
                ml.addReplacement(result, last, found, replacement);
            }
            if (found == -1 || found <= last) {
                if (last < slen) {
                    result.appendByte((byte)string.byteAt(last++));    // 1 char, avoid loop.
                } else break;
            } else last = found;

            // an anchored pattern is matched only once
            if (full_match) break;
        }
        // Whatever follows the last position scanned is copied unchanged.
        result.appendString(string.substring(last, slen));
        return argsOf((ActionWrapper)result.toValue(), (ArgList)
            numberOf(replaced));
    }

}
