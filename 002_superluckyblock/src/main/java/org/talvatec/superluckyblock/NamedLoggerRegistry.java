/*
 * Keeps a concurrent name-to-logger cache. Concurrent first lookups of a name all receive the same
 * instance because insertion goes through putIfAbsent.
 */
package org.talvatec.superluckyblock;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

// Maps names to loggers, creating them lazily on first lookup.
public class NamedLoggerRegistry implements LoggerRepository {
   /**
    * ConcurrentHashMap rejects null keys, which is why every method checks for null before
    * touching the map.
    */
   private final ConcurrentMap loggers = new ConcurrentHashMap();

   @Override
   public Marker2 createLogger(String s) {
      // Builds a fresh node without adding it to the map, so hasLogger and getLogger will not see
      // it.
      return new NamedNode(s);
   }

   @Override
   public boolean hasLogger(String s) {
      if (s == null) {
         return false;
      } else {
         return this.loggers.containsKey(s);
      }
   }

   @Override
   public Marker2 getLogger(String s) {
      if (s == null) {
         // Unlike hasLogger and removeLogger, which answer false, a null name here is an error.
         throw new IllegalArgumentException(ConfigStore.decode(""));
      } else {
         Marker2 logger = (Marker2)this.loggers.get(s);
         if (logger == null) {
            Marker2 created = new NamedNode(s);
            // If another thread inserted first, its logger wins and the freshly created one is
            // dropped.
            Marker2 existing = (Marker2)this.loggers.putIfAbsent(s, created);
            if (existing != null) {
               logger = existing;
            } else {
               logger = created;
            }
         }

         return logger;
      }
   }

   @Override
   public boolean removeLogger(String s) {
      if (s == null) {
         return false;
      } else {
         Marker2 removed = (Marker2)this.loggers.remove(s);
         return removed != null;
      }
   }
}
