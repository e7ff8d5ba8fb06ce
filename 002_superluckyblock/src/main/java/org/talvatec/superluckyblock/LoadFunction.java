package org.talvatec.superluckyblock;

import java.io.InputStream;

public final class LoadFunction extends AbstractTypeConverter {
    private final BaseLibrary loader;

   public LoadFunction(BaseLibrary loader) { this.loader = loader; }

    @Override
    public ArgList invoke(ArgList args) {
        // Extract first argument; accepted types: string, function
        ActionWrapper chunk = args.firstArg();
        args.argCheck(chunk.isString() || chunk.isFunction(), 1, ConfigStore.decode(""));
        // Optional chunkname, defaults to the chunk string itself for strings
        String chunkName = args.optString(2, chunk.isString() ? chunk.toJavaString() : ConfigStore.decode(""));
        // Optional mode
        String mode = args.optString(3, ConfigStore.decode(""));
        // Optional environment, defaults to the loader's engine
        ActionWrapper environment = args.optValue(4, (ActionWrapper) loader.engine);
        InputStream is = chunk.isString()? chunk.toStringValue().toInputStream():
                new FunctionInputStream( chunk.checkFunction() );
        return loader.loadFromStream(is, chunkName, mode, environment);
    }

}
