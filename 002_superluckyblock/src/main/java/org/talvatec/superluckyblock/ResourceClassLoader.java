/*
 * Turns parsed scripts into named class entries and loads compiled closures by class name.
 * loadFromReader and loadFromStream parse source through a ScriptParser and flatten the resulting
 * ClassEntry tree into a Hashtable keyed by entry name. That table has the name-to-bytes form
 * ByteArrayClassLoader reads. install makes the shared instance the parser's result builder.
 */
package org.talvatec.superluckyblock;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

public class ResourceClassLoader implements ResultBuilder {
   /**
    * Single shared instance; it holds no state, so one object serves every parser it is installed
    * on.
    */
   public static final ResourceClassLoader INSTANCE = new ResourceClassLoader();

   public static final void install(ScriptParser parser) {
      // Replaces whatever result builder the parser had before.
      parser.resultBuilder = INSTANCE;
   }

   public AbstractFunction load(EntityData state$, String className$, ActionWrapper environment$) {
      String resourcePath$ = toClassResourcePath(className$);
      // The chunk name comes from the resource path, so load and the loadFrom methods derive names
      // through the same helpers.
      String chunkName$ = toIdentifier(resourcePath$);
      return new ClosureFactory().create(state$, chunkName$, resourcePath$, environment$);
   }

   public Hashtable loadFromReader(Reader reader$, String chunkName$, String className$, ScriptParser parser, boolean verify$) throws IOException {
      // The chunk name is turned into an identifier before parsing, so the parsed closure and the
      // table entries share that name.
      String resultName$ = toIdentifier(chunkName$);
      EntityData closure$ = parser.parseReader2(reader$, resultName$);
      return this.buildTable(closure$, resultName$, className$, verify$);
   }

   public Hashtable loadFromStream(InputStream stream$, String chunkName$, String className$, ScriptParser parser, boolean verify$) {
      String resultName$ = toIdentifier(chunkName$);
      EntityData closure$ = parser.parseInput(stream$, resultName$, ConfigStore.decode(""));
      return this.buildTable(closure$, resultName$, className$, verify$);
   }

   private Hashtable buildTable(EntityData closure$, String resultName$, String className$, boolean verify$) {
      // The root entry's key comes from className, not from the chunk name used for the closure.
      String cacheKey$ = toClassResourcePath(className$);
      Hashtable cache$ = new Hashtable();
      this.collectEntries(cache$, new ClassEntry(closure$, resultName$, cacheKey$, verify$));
      return cache$;
   }

   // Adds the entry and all of its nested entries to the table.
   private void collectEntries(Hashtable cache$, ClassEntry nested$) {
      // Duplicate names overwrite earlier entries, so if nested entries repeat a name only the
      // last one visited remains.
      cache$.put(nested$.name, nested$.bytes);
      // A null children array counts as a leaf, so recursion stops there.
      int n$ = nested$.children != null ? nested$.children.length : 0;

      for(int i$ = 0; i$ < n$; ++i$) {
         this.collectEntries(cache$, nested$.children[i$]);
      }

   }

   /**
    * Strips the class suffix, converts dots to slashes and appends a fixed suffix. For example,
    * a.b.C becomes a/b/C followed by that suffix.
    */
   private static String toClassResourcePath(String className$) {
      className$ = stripClassSuffix(className$);
      className$ = className$.replace('.', '/');
      className$ = new StringBuffer().insert(0, className$).append(ConfigStore.decode("")).toString();
      if (className$.startsWith(ConfigStore.decode(""))) {
         // Removes exactly one leading character when the prefix matches.
         className$ = className$.substring(1);
      }

      return className$;
   }

   private static String stripClassSuffix(String className$) {
      if (className$.endsWith(ConfigStore.decode(""))) {
         // Cuts the last four characters only when the checked suffix is present; other names pass
         // through unchanged.
         className$ = className$.substring(0, className$.length() - 4);
      }

      return className$;
   }

   // Replaces every character that is not valid in a Java identifier with '_'.
   private static String toIdentifier(String className$) {
      className$ = stripClassSuffix(className$);
      StringBuffer identifier$ = new StringBuffer();
      int len$ = className$.length();

      for(int i = 0; i < len$; ++i) {
         char c$ = className$.charAt(i);
         char out$ = 95;
         // The first character must be a valid identifier start and the others valid identifier
         // parts. Output length matches input, so my-chunk becomes my_chunk, 1abc becomes _abc,
         // and an empty name stays empty.
         if (i == 0 && Character.isJavaIdentifierStart(c$) || i > 0 && Character.isJavaIdentifierPart(c$)) {
            out$ = c$;
         }

         identifier$.append(out$);
      }

      return identifier$.toString();
   }
}
