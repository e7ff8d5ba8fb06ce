/*
 * Library loader that first looks for a chunk as a file on disk and falls back to the base loader
 * only when no such file exists. Installing it points the globals' stdin at System.in.
 */
package org.talvatec.superluckyblock;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileAwareLoader extends BaseLibrary {

    @Override
    public ActionWrapper callWithTwo(ActionWrapper moduleName, ActionWrapper env) {
        super.callWithTwo(moduleName, env);
        env.checkGlobals().stdin = System.in;
        return env;
    }

    @Override
    public InputStream open(String chunkName) {
        File file = new File(chunkName);
        if (!file.exists()) return super.open(chunkName);
        try {
            return new BufferedInputStream(new FileInputStream(file));
        } catch (IOException e) {
            // A file that exists but cannot be opened returns null without trying the base loader.
            return null;
        }
    }
}
