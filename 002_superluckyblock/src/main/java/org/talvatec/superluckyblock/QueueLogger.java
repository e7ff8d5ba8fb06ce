/*
 * Implements Logger by turning each call into an ExecutionResult event and adding it to a Queue
 * supplied by the caller, rather than writing output. Each level method guards on a constant that
 * is always true. It then routes by argument shape to one of four private helpers, all of which
 * funnel into enqueueEvent. The helpers differ only in how they build the args array and whether a
 * Throwable is split off. Nothing here drains the queue or locks, so consumption and thread safety
 * rest with the Queue passed in.
 */
package org.talvatec.superluckyblock;

import java.util.Queue;

public class QueueLogger implements Logger {
  /**
   * Constant true, so every isXxxEnabled variant returns true and every if (enabled) guard passes.
   * No level or marker filtering happens in this class.
   */
  public static final boolean enabled = true;

  /**
   * Recorded on each event through setType. The same reference is shared by all events from this
   * logger.
   */
  public LogContext context;

  /**
   * Raw queue that receives ExecutionResult objects. On a bounded queue, Queue.add throws
   * IllegalStateException when the queue is full, and that exception propagates out of the logging
   * call.
   */
  public Queue queue;

  /**
   * Read once from context in the constructor, so this field keeps the value seen at construction.
   */
  public String name;

  /**
   * context must be non-null, because getName is called on it at once. queue is stored without
   * checks.
   */
  public QueueLogger(LogContext context, Queue queue) {
    this.context = context;
    this.name = context.getName();
    this.queue = queue;
  }

  /**
   * The timestamp and thread name are taken here, on the logging thread, at call time. Values go
   * in by position, not by setter name. The level goes through setContext, the LogContext through
   * setType, the logger name through setMessage, the marker through setListener and the format
   * through setName. Readers of the event must use the matching getters.
   */
  private void enqueueEvent(LogLevel logLevel, Marker2 marker2, String format, Object[] args, Throwable throwable) {
    ExecutionResult executionResult = new ExecutionResult();
    executionResult.setTimestamp(System.currentTimeMillis());
    executionResult.setContext(logLevel);
    executionResult.setType(this.context);
    executionResult.setMessage(this.name);
    executionResult.setListener(marker2);
    executionResult.setName(format);
    executionResult.setSource(Thread.currentThread().getName());
    executionResult.setArgs(args);
    executionResult.setThrowable(throwable);
    this.queue.add(executionResult);
  }

  public void info(Marker2 marker2, String msg) {
    if (enabled)
      logThrowable(LogLevel.INFO, marker2, msg, null);
  }

  /**
   * Plain-message path with args set to null. For example, info("done") enqueues an event with no
   * arguments and a null throwable.
   */
  private void logThrowable(LogLevel logLevel, Marker2 marker2, String msg, Throwable throwable) {
    enqueueEvent(logLevel, marker2, msg, null, throwable);
  }

  public void info(String msg) {
    if (enabled)
      logThrowable(LogLevel.INFO, null, msg, null);
  }

  /**
   * Wraps the argument even if it is a Throwable. The (String, Throwable) overloads win only when
   * the argument's static type is Throwable. An exception typed as Object therefore lands here as
   * a plain argument.
   */
  private void logSingle(LogLevel logLevel, Marker2 marker2, String format, Object arg) {
    enqueueEvent(logLevel, marker2, format, new Object[] { arg }, null);
  }

  // A Throwable as the second argument is recorded as the event's throwable.
  private void logWithArgs(LogLevel logLevel, Marker2 marker2, String format, Object arg1, Object arg2) {
    // Example: warn("{} failed", "job", ex) enqueues args ["job"] with throwable ex. warn("{} and
    // {}", a, b) keeps both values in args.
    if (arg2 instanceof Throwable) {
      enqueueEvent(logLevel, marker2, format, new Object[] { arg1 }, (Throwable)arg2);
    } else {
      enqueueEvent(logLevel, marker2, format, new Object[] { arg1, arg2 }, null);
    }
  }

  // A trailing Throwable is split off from the arguments.
  private void logArgs(LogLevel logLevel, Marker2 marker2, String format, Object[] args) {
    Throwable lastThrowable;
    if ((lastThrowable = ArgUtil.extractThrowable(args)) != null) {
      enqueueEvent(logLevel, marker2, format, ArgUtil.withoutThrowable(args), lastThrowable);
      return;
    }
    // With no Throwable found, the caller's args array is handed on as given.
    enqueueEvent(logLevel, marker2, format, args, null);
  }

  public String getName() {
    return this.name;
  }

  public boolean isInfoEnabled() {
    return enabled;
  }

  public void info(String format, Object arg) {
    if (enabled)
      logSingle(LogLevel.INFO, null, format, arg);
  }

  public void info(Marker2 marker2, String format, Object arg) {
    if (enabled)
      logSingle(LogLevel.INFO, marker2, format, arg);
  }

  /**
   * Two arguments go through logWithArgs, so a Throwable in second position becomes the event's
   * throwable.
   */
  public void info(String format, Object arg1, Object arg2) {
    if (enabled)
      logWithArgs(LogLevel.INFO, null, format, arg1, arg2);
  }

  public void info(Marker2 marker2, String format, Object arg1, Object arg2) {
    if (enabled)
      logWithArgs(LogLevel.INFO, marker2, format, arg1, arg2);
  }

  /**
   * Three or more arguments, or an Object[], reach logArgs.
   */
  public void info(String format, Object... args) {
    if (enabled)
      logArgs(LogLevel.INFO, null, format, args);
  }

  public void info(Marker2 marker2, String format, Object... args) {
    if (enabled)
      logArgs(LogLevel.INFO, marker2, format, args);
  }

  /**
   * The throwable is kept apart from args, which stay null.
   */
  public void info(String msg, Throwable throwable) {
    if (enabled)
      logThrowable(LogLevel.INFO, null, msg, throwable);
  }

  /**
   * The marker is ignored, and the result is the same constant as the form without a marker.
   */
  public boolean isInfoEnabled(Marker2 marker2) {
    return enabled;
  }

  public void info(Marker2 marker2, String msg, Throwable throwable) {
    if (enabled)
      logThrowable(LogLevel.INFO, marker2, msg, throwable);
  }

  public boolean isDebugEnabled() {
    return enabled;
  }

  /**
   * The debug, trace, warn and error groups mirror the info overloads one for one. They differ
   * only in the LogLevel recorded on the event.
   */
  public void debug(String msg) {
    if (enabled)
      logThrowable(LogLevel.DEBUG, null, msg, null);
  }

  public void debug(String format, Object arg) {
    if (enabled)
      logSingle(LogLevel.DEBUG, null, format, arg);
  }

  public void debug(Marker2 marker2, String format, Object arg) {
    if (enabled)
      logSingle(LogLevel.DEBUG, marker2, format, arg);
  }

  public void debug(String format, Object arg1, Object arg2) {
    if (enabled)
      logWithArgs(LogLevel.DEBUG, null, format, arg1, arg2);
  }

  public void debug(Marker2 marker2, String format, Object arg1, Object arg2) {
    if (enabled)
      logWithArgs(LogLevel.DEBUG, marker2, format, arg1, arg2);
  }

  public void debug(String format, Object... args) {
    if (enabled)
      logArgs(LogLevel.DEBUG, null, format, args);
  }

  public void debug(Marker2 marker2, String format, Object... args) {
    if (enabled)
      logArgs(LogLevel.DEBUG, marker2, format, args);
  }

  public void debug(String msg, Throwable throwable) {
    if (enabled)
      logThrowable(LogLevel.DEBUG, null, msg, throwable);
  }

  public boolean isDebugEnabled(Marker2 marker2) {
    return enabled;
  }

  public void debug(Marker2 marker2, String msg) {
    if (enabled)
      logThrowable(LogLevel.DEBUG, marker2, msg, null);
  }

  public void debug(Marker2 marker2, String msg, Throwable throwable) {
    if (enabled)
      logThrowable(LogLevel.DEBUG, marker2, msg, throwable);
  }

  public boolean isTraceEnabled() {
    return enabled;
  }

  /**
   * Overloads without a marker pass null, so consumers must accept a null marker on events.
   */
  public void trace(String msg) {
    if (enabled)
      logThrowable(LogLevel.TRACE, null, msg, null);
  }

  public void trace(String format, Object arg) {
    if (enabled)
      logSingle(LogLevel.TRACE, null, format, arg);
  }

  public void trace(Marker2 marker2, String format, Object arg) {
    if (enabled)
      logSingle(LogLevel.TRACE, marker2, format, arg);
  }

  public void trace(String format, Object arg1, Object arg2) {
    if (enabled)
      logWithArgs(LogLevel.TRACE, null, format, arg1, arg2);
  }

  public void trace(Marker2 marker2, String format, Object arg1, Object arg2) {
    if (enabled)
      logWithArgs(LogLevel.TRACE, marker2, format, arg1, arg2);
  }

  public void trace(String format, Object... args) {
    if (enabled)
      logArgs(LogLevel.TRACE, null, format, args);
  }

  public void trace(Marker2 marker2, String format, Object... args) {
    if (enabled)
      logArgs(LogLevel.TRACE, marker2, format, args);
  }

  public void trace(String msg, Throwable throwable) {
    if (enabled)
      logThrowable(LogLevel.TRACE, null, msg, throwable);
  }

  public boolean isTraceEnabled(Marker2 marker2) {
    return enabled;
  }

  public void trace(Marker2 marker2, String msg) {
    if (enabled)
      logThrowable(LogLevel.TRACE, marker2, msg, null);
  }

  public void trace(Marker2 marker2, String msg, Throwable throwable) {
    if (enabled)
      logThrowable(LogLevel.TRACE, marker2, msg, throwable);
  }

  public boolean isWarnEnabled() {
    return enabled;
  }

  public void warn(String msg) {
    if (enabled)
      logThrowable(LogLevel.WARN, null, msg, null);
  }

  public void warn(String format, Object arg) {
    if (enabled)
      logSingle(LogLevel.WARN, null, format, arg);
  }

  public void warn(Marker2 marker2, String format, Object arg) {
    if (enabled)
      logSingle(LogLevel.WARN, marker2, format, arg);
  }

  public void warn(String format, Object arg1, Object arg2) {
    if (enabled)
      logWithArgs(LogLevel.WARN, null, format, arg1, arg2);
  }

  public void warn(Marker2 marker2, String format, Object arg1, Object arg2) {
    if (enabled)
      logWithArgs(LogLevel.WARN, marker2, format, arg1, arg2);
  }

  public void warn(String format, Object... args) {
    if (enabled)
      logArgs(LogLevel.WARN, null, format, args);
  }

  public void warn(Marker2 marker2, String format, Object... args) {
    if (enabled)
      logArgs(LogLevel.WARN, marker2, format, args);
  }

  public void warn(String msg, Throwable throwable) {
    if (enabled)
      logThrowable(LogLevel.WARN, null, msg, throwable);
  }

  public boolean isWarnEnabled(Marker2 marker2) {
    return enabled;
  }

  public void warn(Marker2 marker2, String msg) {
    if (enabled)
      logThrowable(LogLevel.WARN, marker2, msg, null);
  }

  public void warn(Marker2 marker2, String msg, Throwable throwable) {
    if (enabled)
      logThrowable(LogLevel.WARN, marker2, msg, throwable);
  }

  public boolean isErrorEnabled() {
    return enabled;
  }

  /**
   * ERROR events take the same paths as the other levels. A Throwable gets no extra handling here.
   */
  public void error(String msg) {
    if (enabled)
      logThrowable(LogLevel.ERROR, null, msg, null);
  }

  public void error(String format, Object arg) {
    if (enabled)
      logSingle(LogLevel.ERROR, null, format, arg);
  }

  public void error(Marker2 marker2, String format, Object arg) {
    if (enabled)
      logSingle(LogLevel.ERROR, marker2, format, arg);
  }

  public void error(String format, Object arg1, Object arg2) {
    if (enabled)
      logWithArgs(LogLevel.ERROR, null, format, arg1, arg2);
  }

  public void error(Marker2 marker2, String format, Object arg1, Object arg2) {
    if (enabled)
      logWithArgs(LogLevel.ERROR, marker2, format, arg1, arg2);
  }

  public void error(String format, Object... args) {
    if (enabled)
      logArgs(LogLevel.ERROR, null, format, args);
  }

  public void error(Marker2 marker2, String format, Object... args) {
    if (enabled)
      logArgs(LogLevel.ERROR, marker2, format, args);
  }

  public void error(String msg, Throwable throwable) {
    if (enabled)
      logThrowable(LogLevel.ERROR, null, msg, throwable);
  }

  public boolean isErrorEnabled(Marker2 marker2) {
    return enabled;
  }

  public void error(Marker2 marker2, String msg) {
    if (enabled)
      logThrowable(LogLevel.ERROR, marker2, msg, null);
  }

  public void error(Marker2 marker2, String msg, Throwable throwable) {
    if (enabled)
      logThrowable(LogLevel.ERROR, marker2, msg, throwable);
  }
}
