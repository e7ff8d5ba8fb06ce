package org.talvatec.superluckyblock;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;

public class ScriptParser extends LuaTable {
    public BinaryLoader engine;
    public StreamParser streamParser;
    public ResultBuilder resultBuilder;
    public BaseValue interpreter;
    public Reader2 documentFactory;
    public ScriptAction resolver;
    public BytecodeAnalyzer locator;
    public SourceLoader sourceLoader;
    public InputStream input = null;
    public PrintStream out = System.out;
    public PrintStream err = System.err;

    public ScriptParser() {

        interpreter = new BaseValue(this);
    }

    public EntityData parseInput(InputStream source, String name, String mode) {
        try {
            // Binary mode: try the binary loader first.
            if (mode.indexOf('b') >= 0) {
                if (engine == null) error(ConfigStore.decode(""));
                if (!source.markSupported()) source = new BufferedInput(source);
                source.mark(4);
                EntityData parsed = engine.load(source, name);
                if (parsed != null) return parsed;
                source.reset();
            }

            // Try parsing text.
            if (mode.indexOf('t') >= 0) {
                return parseStream(source, name);
            }

            // Cannot parse based on mode.
            error(new StringBuffer().insert(0, ConfigStore.decode("")).append(name).append(ConfigStore.decode("")).append(mode).append(ConfigStore.decode("")).toString());
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ArgList resolve( ArgList script ) {
        if (interpreter == null || interpreter.isUnset())
            throw new FailException(ConfigStore.decode(""));
        return interpreter.state.suspend(script);
    }

    public ScriptParser getSelf() {
        return this;
    }

    public ActionWrapper parseString( String script, String name, LuaTable env ) {
        return parseReader(new StringReader(script), name, env);
    }

    public ActionWrapper parseReader( Reader r, String name, LuaTable env ) {
        return parseStream(new ReaderCharSource(r), name, ConfigStore.decode(""), env);
    }

    public ActionWrapper parseResource( String resource_name ) {
        try {
            return parseStream(sourceLoader.open(resource_name), new StringBuffer().insert(0, ConfigStore.decode("")).append(resource_name).toString(), ConfigStore.decode(""), this);
        } catch (Exception e) {
            return error( new StringBuffer().insert(0, ConfigStore.decode("")).append(resource_name).append(ConfigStore.decode("")).append(e).toString() );
        }
    }

    public ActionWrapper parseSource( String script, String name ) {
        return parseReader(new StringReader(script), name);
    }

    public ActionWrapper parseReader( Reader r, String name ) {
        return parseStream(new ReaderCharSource(r), name, ConfigStore.decode(""), this);
    }

    public ActionWrapper parseText( String script ) {
        return parseReader(new StringReader(script), script);
    }

    public EntityData parseStream( InputStream stream, String name ) throws IOException {
        if ( streamParser == null )
            error( ConfigStore.decode("") );
        return streamParser.parse(stream, name);
    }

    public EntityData parseReader2( Reader r, String name ) throws IOException {
        return parseStream(new ReaderCharSource(r), name);
    }

    public ActionWrapper parseStream( InputStream script, String name, String mode, ActionWrapper env ) {
        try {
            EntityData p = parseInput(script, name, mode);
            return resultBuilder.build(p, name, env);
        } catch ( FailException failure ) {
            throw failure;
        } catch ( Exception e ) {
            return error( new StringBuffer().insert(0, ConfigStore.decode("")).append(name).append(ConfigStore.decode("")).append(e).toString() );
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
