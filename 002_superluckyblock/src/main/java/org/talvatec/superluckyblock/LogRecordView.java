/*
 * Read-only accessors for one log record; the interface declares getters and no setters.
 */
package org.talvatec.superluckyblock;

public interface LogRecordView {
   Marker2 getLevel();

   Throwable getThrown();

   Object[] getParameters();

   long getMillis();

   String getLoggerName();

   LogLevel getSourceClass();

   String getMessage();

   String getSourceMethod();
}
