/*
 * Resumes the thread given as the first argument, passing on the remaining arguments.
 */
package org.talvatec.superluckyblock;

public final class IndexedGetFunction extends AbstractTypeConverter {

    @Override
    public ArgList invoke(ArgList args) {
        return args.checkThread(1).resume(args.subArgs(2));
    }

}
