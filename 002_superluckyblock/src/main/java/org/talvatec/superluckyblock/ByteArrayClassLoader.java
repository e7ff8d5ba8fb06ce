/*
 * Class loader that defines classes from a name-to-bytes table given at construction; findClass
 * looks up the name there first and falls back to the standard lookup for names the table lacks.
 */
package org.talvatec.superluckyblock;

import java.util.Hashtable;

public final class ByteArrayClassLoader extends ClassLoader {
   private final Hashtable classBytes;
   private ByteArrayClassLoader(Hashtable classBytes$) {
      this.classBytes = classBytes$;
   }

   public ByteArrayClassLoader(Hashtable classBytes$, PlaceholderHolder holder$) {
      this(classBytes$);
   }

   @Override
   public Class findClass(String className$) throws ClassNotFoundException {
      byte[] bytes$ = (byte[])this.classBytes.get(className$);
      if (bytes$ != null) {
         return this.defineClass(className$, bytes$, 0, bytes$.length);
      } else {
         // ClassLoader's default findClass throws ClassNotFoundException, so names absent from the
         // table end up failing here.
         return super.findClass(className$);
      }
   }
}
