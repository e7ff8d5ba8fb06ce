package org.talvatec.superluckyblock;

public interface Logger {
    
    static String fqcn = StringDecoder.decode("");
    
    /**
     * Gets the name of the logger.
     *
     * @return the name of the logger.
     */
    String getName();
    
    /**
     * Returns {@code true} if this Logger is enabled for the {@code TRACE} Level.
     *
     * @return boolean - {@code true} if this Logger is enabled for {@code TRACE}, {@code false} otherwise.
     */
    boolean isTraceEnabled();
    
    /**
     * Logs a message at the {@code TRACE} level.
     *
     * @param msg The message to log.
     */
    void trace(String msg);
    
    /**
     * Logs a message at the {@code TRACE} level.
     *
     * @param msg    the message string to be logged
     * @param params the message parameters
     */
    void trace(String msg, Object... params);
    
    /**
     * Logs a message at the {@code TRACE} level.
     *
     * @param msg the message string to be logged
     * @param t   the throwable to log
     */
    void trace(String msg, Throwable t);
    
    /**
     * Returns {@code true} if this Logger is enabled for the {@code TRACE} Level.
     *
     * @param marker the marker data specific to this log statement
     *
     * @return boolean - {@code true} if this Logger is enabled for {@code TRACE}, {@code false} otherwise.
     */
    boolean isTraceEnabled(org.talvatec.superluckyblock.Marker2 marker);
    /**
     * Logs a message at the {@code TRACE} level.
     *
     * @param marker The Marker
     * @param msg    The message to log.
     */
    void trace(org.talvatec.superluckyblock.Marker2 marker, String msg);
    
    /**
     * Logs a message at the {@code TRACE} level.
     *
     * @param marker the marker data specific to this log statement
     * @param msg    the message string to be logged
     * @param params the message parameters
     */
    void trace(org.talvatec.superluckyblock.Marker2 marker, String msg, Object... params);
    
    /**
     * Logs a message at the {@code TRACE} level.
     *
     * @param marker the marker data specific to this log statement
     * @param msg    the message string to be logged
     * @param t      the throwable to log
     */
    void trace(org.talvatec.superluckyblock.Marker2 marker, String msg, Throwable t);
    
    
    /**
     * Logs a message at the {@code TRACE} level.
     *
     * @param message        the message string to be logged
     * @param p0 the first parameter
     */
    void trace(String message, Object p0);
    /**
     * Logs a message at the {@code TRACE} level.
     *
     * @param message        the message string to be logged
     * @param p0 the first parameter
     * @param p1 the second parameter
     */
    void trace(String message, Object p0, Object p1);
    /**
     * Logs a message at the {@code TRACE} level.
     *
     * @param marker  the marker data specific to this log statement
     * @param message the message string to be logged
     * @param p0      the first parameter
     */
    void trace(org.talvatec.superluckyblock.Marker2 marker, String message, Object p0);
    /**
     * Logs a message at the {@code TRACE} level.
     *
     * @param marker  the marker data specific to this log statement
     * @param message the message string to be logged
     * @param p0      the first parameter
     * @param p1      the second parameter
     */
    void trace(org.talvatec.superluckyblock.Marker2 marker, String message, Object p0, Object p1);
    /**
     * Returns {@code true} if this Logger is enabled for the {@code DEBUG} Level.
     *
     * @return boolean - {@code true} if this Logger is enabled for {@code DEBUG}, {@code false} otherwise.
     */
    boolean isDebugEnabled();
    /**
     * Logs a message at the {@code DEBUG} level.
     *
     * @param msg The message to log.
     */
    void debug(String msg);
    /**
     * Logs a message at the {@code DEBUG} level.
     *
     * @param msg    the message string to be logged
     * @param params the message parameters
     */
    void debug(String msg, Object... params);
    /**
     * Logs a message at the {@code DEBUG} level.
     *
     * @param msg the message string to be logged
     * @param t   the throwable to log
     */
    void debug(String msg, Throwable t);
    /**
     * Returns {@code true} if this Logger is enabled for the {@code DEBUG} Level.
     *
     * @param marker the marker data specific to this log statement
     *
     * @return boolean - {@code true} if this Logger is enabled for {@code DEBUG}, {@code false} otherwise.
     */
    boolean isDebugEnabled(org.talvatec.superluckyblock.Marker2 marker);
    /**
     * Logs a message at the {@code DEBUG} level.
     *
     * @param marker The Marker
     * @param msg    The message to log.
     */
    void debug(org.talvatec.superluckyblock.Marker2 marker, String msg);
    /**
     * Logs a message at the {@code DEBUG} level.
     *
     * @param marker the marker data specific to this log statement
     * @param msg    the message string to be logged
     * @param params the message parameters
     */
    void debug(org.talvatec.superluckyblock.Marker2 marker, String msg, Object... params);
    /**
     * Logs a message at the {@code DEBUG} level.
     *
     * @param marker the marker data specific to this log statement
     * @param msg    the message string to be logged
     * @param t      the throwable to log
     */
    void debug(org.talvatec.superluckyblock.Marker2 marker, String msg, Throwable t);
    
    
    /**
     * Logs a message at the {@code DEBUG} level.
     *
     * @param message        the message string to be logged
     * @param p0 the first parameter
     */
    void debug(String message, Object p0);
    /**
     * Logs a message at the {@code DEBUG} level.
     *
     * @param message        the message string to be logged
     * @param p0 the first parameter
     * @param p1 the second parameter
     */
    void debug(String message, Object p0, Object p1);
    /**
     * Logs a message at the {@code DEBUG} level.
     *
     * @param marker  the marker data specific to this log statement
     * @param message the message string to be logged
     * @param p0      the first parameter
     */
    void debug(org.talvatec.superluckyblock.Marker2 marker, String message, Object p0);
    /**
     * Logs a message at the {@code DEBUG} level.
     *
     * @param marker  the marker data specific to this log statement
     * @param message the message string to be logged
     * @param p0      the first parameter
     * @param p1      the second parameter
     */
    void debug(org.talvatec.superluckyblock.Marker2 marker, String message, Object p0, Object p1);
    
    
    /**
     * Returns {@code true} if this Logger is enabled for the {@code INFO} Level.
     *
     * @return boolean - {@code true} if this Logger is enabled for {@code INFO}, {@code false} otherwise.
     */
    boolean isInfoEnabled();
    /**
     * Logs a message at the {@code INFO} level.
     *
     * @param msg The message to log.
     */
    void info(String msg);
    /**
     * Logs a message at the {@code INFO} level.
     *
     * @param msg    the message string to be logged
     * @param params the message parameters
     */
    void info(String msg, Object... params);
    /**
     * Logs a message at the {@code INFO} level.
     *
     * @param msg the message string to be logged
     * @param t   the throwable to log
     */
    void info(String msg, Throwable t);
    /**
     * Returns {@code true} if this Logger is enabled for the {@code INFO} Level.
     *
     * @param marker the marker data specific to this log statement
     *
     * @return boolean - {@code true} if this Logger is enabled for {@code INFO}, {@code false} otherwise.
     */
    boolean isInfoEnabled(org.talvatec.superluckyblock.Marker2 marker);
    /**
     * Logs a message at the {@code INFO} level.
     *
     * @param marker The Marker
     * @param msg    The message to log.
     */
    void info(org.talvatec.superluckyblock.Marker2 marker, String msg);
    /**
     * Logs a message at the {@code INFO} level.
     *
     * @param marker the marker data specific to this log statement
     * @param msg    the message string to be logged
     * @param params the message parameters
     */
    void info(org.talvatec.superluckyblock.Marker2 marker, String msg, Object... params);
    /**
     * Logs a message at the {@code INFO} level.
     *
     * @param marker the marker data specific to this log statement
     * @param msg    the message string to be logged
     * @param t      the throwable to log
     */
    void info(org.talvatec.superluckyblock.Marker2 marker, String msg, Throwable t);
    
    
    /**
     * Logs a message at the {@code INFO} level.
     *
     * @param message        the message string to be logged
     * @param p0 the first parameter
     */
    void info(String message, Object p0);
    /**
     * Logs a message at the {@code INFO} level.
     *
     * @param message        the message string to be logged
     * @param p0 the first parameter
     * @param p1 the second parameter
     */
    void info(String message, Object p0, Object p1);
    /**
     * Logs a message at the {@code INFO} level.
     *
     * @param marker  the marker data specific to this log statement
     * @param message the message string to be logged
     * @param p0      the first parameter
     */
    void info(org.talvatec.superluckyblock.Marker2 marker, String message, Object p0);
    /**
     * Logs a message at the {@code INFO} level.
     *
     * @param marker  the marker data specific to this log statement
     * @param message the message string to be logged
     * @param p0      the first parameter
     * @param p1      the second parameter
     */
    void info(org.talvatec.superluckyblock.Marker2 marker, String message, Object p0, Object p1);
    /**
     * Returns {@code true} if this Logger is enabled for the {@code WARN} Level.
     *
     * @return boolean - {@code true} if this Logger is enabled for {@code WARN}, {@code false} otherwise.
     */
    boolean isWarnEnabled();
    /**
     * Logs a message at the {@code WARN} level.
     *
     * @param msg The message to log.
     */
    void warn(String msg);
    /**
     * Logs a message at the {@code WARN} level.
     *
     * @param msg    the message string to be logged
     * @param params the message parameters
     */
    void warn(String msg, Object... params);
    /**
     * Logs a message at the {@code WARN} level.
     *
     * @param msg the message string to be logged
     * @param t   the throwable to log
     */
    void warn(String msg, Throwable t);
    
    /**
     * Returns {@code true} if this Logger is enabled for the {@code WARN} Level.
     *
     * @param marker the marker data specific to this log statement
     *
     * @return boolean - {@code true} if this Logger is enabled for {@code WARN}, {@code false} otherwise.
     */
    boolean isWarnEnabled(org.talvatec.superluckyblock.Marker2 marker);
    /**
     * Logs a message at the {@code WARN} level.
     *
     * @param marker The Marker
     * @param msg    The message to log.
     */
    void warn(org.talvatec.superluckyblock.Marker2 marker, String msg);
    /**
     * Logs a message at the {@code WARN} level.
     *
     * @param marker the marker data specific to this log statement
     * @param msg    the message string to be logged
     * @param params the message parameters
     */
    void warn(org.talvatec.superluckyblock.Marker2 marker, String msg, Object... params);
    /**
     * Logs a message at the {@code WARN} level.
     *
     * @param marker the marker data specific to this log statement
     * @param msg    the message string to be logged
     * @param t      the throwable to log
     */
    void warn(org.talvatec.superluckyblock.Marker2 marker, String msg, Throwable t);
    
    /**
     * Logs a message at the {@code WARN} level.
     *
     * @param message        the message string to be logged
     * @param p0 the first parameter
     */
    void warn(String message, Object p0);
    /**
     * Logs a message at the {@code WARN} level.
     *
     * @param message        the message string to be logged
     * @param p0 the first parameter
     * @param p1 the second parameter
     */
    void warn(String message, Object p0, Object p1);
    /**
     * Logs a message at the {@code WARN} level.
     *
     * @param marker  the marker data specific to this log statement
     * @param message the message string to be logged
     * @param p0      the first parameter
     */
    void warn(org.talvatec.superluckyblock.Marker2 marker, String message, Object p0);
    /**
     * Logs a message at the {@code WARN} level.
     *
     * @param marker  the marker data specific to this log statement
     * @param message the message string to be logged
     * @param p0      the first parameter
     * @param p1      the second parameter
     */
    void warn(org.talvatec.superluckyblock.Marker2 marker, String message, Object p0, Object p1);
    /**
     * Returns {@code true} if this Logger is enabled for the {@code ERROR} Level.
     *
     * @return boolean - {@code true} if this Logger is enabled for {@code ERROR}, {@code false} otherwise.
     */
    boolean isErrorEnabled();
    /**
     * Logs a message at the {@code ERROR} level.
     *
     * @param msg The message to log.
     */
    void error(String msg);
    /**
     * Logs a message at the {@code ERROR} level.
     *
     * @param msg    the message string to be logged
     * @param params the message parameters
     */
    void error(String msg, Object... params);
    /**
     * Logs a message at the {@code ERROR} level.
     *
     * @param msg the message string to be logged
     * @param t   the throwable to log
     */
    void error(String msg, Throwable t);
    
    /**
     * Logs a message at the {@code ERROR} level.
     *
     * @param marker the marker data specific to this log statement
     * @param msg    the message string to be logged
     * @param t      the throwable to log
     */
    void error(org.talvatec.superluckyblock.Marker2 marker, String msg, Throwable t);
    
    /**
     * Returns {@code true} if this Logger is enabled for the {@code ERROR} Level.
     *
     * @param marker the marker data specific to this log statement
     *
     * @return boolean - {@code true} if this Logger is enabled for {@code ERROR}, {@code false} otherwise.
     */
    boolean isErrorEnabled(org.talvatec.superluckyblock.Marker2 marker);
    /**
     * Logs a message at the {@code ERROR} level.
     *
     * @param marker The Marker
     * @param msg    The message to log.
     */
    void error(org.talvatec.superluckyblock.Marker2 marker, String msg);
    /**
     * Logs a message at the {@code ERROR} level.
     *
     * @param marker the marker data specific to this log statement
     * @param msg    the message to log.
     * @param params the message parameters
     */
    void error(org.talvatec.superluckyblock.Marker2 marker, String msg, Object... params);
    
    
    /**
     * Logs a message at the {@code ERROR} level.
     *
     * @param message        the message string to be logged
     * @param p0 the first parameter
     */
    void error(String message, Object p0);
    /**
     * Logs a message at the {@code ERROR} level.
     *
     * @param message        the message string to be logged
     * @param p0 the first parameter
     * @param p1 the second parameter
     */
    void error(String message, Object p0, Object p1);
    /**
     * Logs a message at the {@code ERROR} level.
     *
     * @param marker  the marker data specific to this log statement
     * @param message the message string to be logged
     * @param p0      the first parameter
     */
    void error(org.talvatec.superluckyblock.Marker2 marker, String message, Object p0);
    /**
     * Logs a message at the {@code ERROR} level.
     *
     * @param marker  the marker data specific to this log statement
     * @param message the message string to be logged
     * @param p0      the first parameter
     * @param p1      the second parameter
     */
    void error(org.talvatec.superluckyblock.Marker2 marker, String message, Object p0, Object p1);
}
