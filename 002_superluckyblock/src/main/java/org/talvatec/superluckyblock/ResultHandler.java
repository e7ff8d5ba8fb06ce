/*
 * Loads a chunk from the file named by argument 1, or from the engine's input when that argument
 * is nil. It then calls the chunk and returns its results, or returns an error carrying the
 * loader's message.
 */
package org.talvatec.superluckyblock;

public final class ResultHandler extends AbstractTypeConverter {
   private final BaseLibrary environment;

   @Override
   public ArgList toTarget(ArgList args) {
      boolean validArgument = args.isString(1) || args.isNil(1);

      args.checkArgument(validArgument, 1, StringDecoder.decode(""));
      ArgList result;
      // without a string argument the default input of the engine is loaded
      result = (args.isString(1) ? args.toJavaString(1) : null) == null
         ? this.environment.loadStream(this.environment.engine.input, StringDecoder.decode(""), StringDecoder.decode(""), this.environment.engine)
         : this.environment.loadFile(args.checkString(1), StringDecoder.decode(""), this.environment.engine);
      // The loader reports failure as nil in the first position and the message in the second.
      if (result.isNil(1)) {
         return this.error(result.toJavaString(2));
      } else {
         return result.first().call();
      }
   }

   public ResultHandler(BaseLibrary environment) {
      this.environment = environment;
   }
}
