/*
 * Sets up a script sandbox and loads script sources into it. call() must run first. It takes the
 * sandbox's parser as engine and makes this object that parser's source loader and document
 * factory. It then binds the sandbox itself, a string and a set of function objects under decoded
 * names. loadScript() opens a script through the loader and hands the stream to loadFromStream(),
 * which parses it with engine. Failures to open or parse come back as a pair of NIL and a message.
 */
package org.talvatec.superluckyblock;

import java.io.InputStream;

public class BaseLibrary extends BaseRegistry implements ResourceLoader {
   public ScriptParser engine;

   public ArgList loadScript(String scriptName, String env, ActionWrapper sandbox) {
      InputStream stream;
      // After call(), sourceLoader is this object, so this goes to open() below. A missing script
      // gives NIL and a message built around its name.
      if ((stream = this.engine.sourceLoader.open(scriptName)) == null) {
         return this.varargsOf(NIL, (ArgList)this.valueOf(new StringBuffer().insert(0, StringDecoder.decode("")).append(scriptName).append(StringDecoder.decode("")).toString()));
      } else {
         ArgList result;
         try {
            result = this.loadFromStream(stream, new StringBuffer().append(StringDecoder.decode("")).append(scriptName).toString(), env, sandbox);
         } finally {
            // Closing errors are printed, not thrown, so the parse result is still returned.
            try {
               stream.close();
            } catch (Exception closeError) {
               closeError.printStackTrace();
            }

         }

         return result;
      }
   }

   /**
    * Resolved through this class's getResourceAsStream, which gives null for a missing resource;
    * names lacking the decoded prefix get it added first.
    */
   public InputStream open(String name) {
      return this.getClass().getResourceAsStream(name.startsWith(StringDecoder.decode("")) ? name : new StringBuffer().insert(0, StringDecoder.decode("")).append(name).toString());
   }

   public ActionWrapper call(ActionWrapper base, ActionWrapper sbox) {
      this.engine = sbox.asScriptParser();
      this.engine.sourceLoader = this;
      this.engine.documentFactory = this;
      sbox.set(StringDecoder.decode(""), sbox);
      sbox.set(StringDecoder.decode(""), StringDecoder.decode(""));
      sbox.set(StringDecoder.decode(""), new AssertFunction());
      sbox.set(StringDecoder.decode(""), new GarbageCollectFunction());
      sbox.set(StringDecoder.decode(""), new ResultHandler(this));
      sbox.set(StringDecoder.decode(""), new ErrorFunction());
      sbox.set(StringDecoder.decode(""), new GetMetatableFunction());
      sbox.set(StringDecoder.decode(""), new LoadFunction(this));
      sbox.set(StringDecoder.decode(""), new LoadFileFunction(this));
      sbox.set(StringDecoder.decode(""), new ProtectedCallFunction(this));
      sbox.set(StringDecoder.decode(""), new PrintFunction(this, this));
      sbox.set(StringDecoder.decode(""), new SimpleOperation());
      sbox.set(StringDecoder.decode(""), new RawGetFunction());
      sbox.set(StringDecoder.decode(""), new RawLengthFunction());
      sbox.set(StringDecoder.decode(""), new RawSetFunction());
      sbox.set(StringDecoder.decode(""), new SequenceResolver());
      sbox.set(StringDecoder.decode(""), new SetMetatableFunction());
      sbox.set(StringDecoder.decode(""), new RadixParser());
      sbox.set(StringDecoder.decode(""), new MetaTableLookup());
      sbox.set(StringDecoder.decode(""), new TypeFunction());
      sbox.set(StringDecoder.decode(""), new ExecuteFunction(this));
      NextFunction nextFunction;
      // The same NextFunction instance is also handed to PairsFunction.
      sbox.set(StringDecoder.decode(""), nextFunction = new NextFunction());
      sbox.set(StringDecoder.decode(""), new PairsFunction(nextFunction));
      sbox.set(StringDecoder.decode(""), new IndexedPairsFunction());
      return sbox;
   }

   public ArgList loadFromStream(InputStream inStream, String chunkName, String env, ActionWrapper sbox) {
      try {
         // engine is used only for a non-null stream; any exception from parsing comes back as NIL
         // and the exception's message.
         return inStream == null ? this.varargsOf(NIL, (ArgList)this.valueOf(new StringBuffer().insert(0, StringDecoder.decode("")).append(chunkName).toString())) : this.engine.parseStream(inStream, chunkName, env, sbox);
      } catch (Exception e) {
         return this.varargsOf(NIL, (ArgList)this.valueOf(e.getMessage()));
      }
   }
}
