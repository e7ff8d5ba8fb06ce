/*
 * Returns the smallest of one or more arguments as judged by lessThan. The first argument is
 * required.
 */
package org.talvatec.superluckyblock;

public class MinFunction extends AbstractTypeConverter {

    @Override
    public ArgList invoke(ArgList values) {
        ActionWrapper result = values.checkValue(1);

        for (int index = 2, limit = values.argCount(); index <= limit; index++) {
            ActionWrapper candidate = values.checkValue(index);
            // The comparison is strict, so on a tie the earlier argument is kept.
            if (candidate.lessThan(result))
                result = candidate;
        }

        return result;
    }

}
