package org.talvatec.superluckyblock;

public abstract class AbstractMarkerLogger extends NamedValue implements Logger {
	private static final long serialVersionUID = 9044267456635152283L;

	public void debug(Marker2 marker, String msg, Object... args) {
		debug(msg, args);
	}

	public void trace(Marker2 marker, String msg, Object... args) {
		trace(msg, args);
	}

	public boolean isErrorEnabled(Marker2 marker) {
		return isErrorEnabled();
	}

	public void error(Marker2 marker, String msg, Object arg) {
		error(msg, arg);
	}

	public void error(Marker2 marker, String msg, Object... args) {
		error(msg, args);
	}

	public void trace(Marker2 marker, String msg, Object arg1, Object arg2) {
		trace(msg, arg1, arg2);
	}

	public void info(Marker2 marker, String msg, Throwable t) {
		info(msg, t);
	}

	public boolean isDebugEnabled(Marker2 marker) {
		return isDebugEnabled();
	}

	public void info(Marker2 marker, String msg, Object arg1, Object arg2) {
		info(msg, arg1, arg2);
	}

	public void error(Marker2 marker, String msg, Throwable t) {
		error(msg, t);
	}

	public void debug(Marker2 marker, String msg, Throwable t) {
		debug(msg, t);
	}

	public String toString() {
		return getClass().getName() + ConfigStore.decode("") + getName() + ConfigStore.decode("");
	}

	public void trace(Marker2 marker, String msg, Object arg) {
		trace(msg, arg);
	}

	public void info(Marker2 marker, String msg, Object arg) {
		info(msg, arg);
	}

	public void warn(Marker2 marker, String msg, Object... args) {
		warn(msg, args);
	}

	public boolean isInfoEnabled(Marker2 marker) {
		return isInfoEnabled();
	}

	public void debug(Marker2 marker, String msg) {
		debug(msg);
	}

	public void warn(Marker2 marker, String msg, Object arg1, Object arg2) {
		warn(msg, arg1, arg2);
	}

	public void warn(Marker2 marker, String msg) {
		warn(msg);
	}

	public void info(Marker2 marker, String msg, Object... args) {
		info(msg, args);
	}

	public boolean isWarnEnabled(Marker2 marker) {
		return isWarnEnabled();
	}

	public void trace(Marker2 marker, String msg) {
		trace(msg);
	}

	public void warn(Marker2 marker, String msg, Object arg) {
		warn(msg, arg);
	}

	public void warn(Marker2 marker, String msg, Throwable t) {
		warn(msg, t);
	}

	public boolean isTraceEnabled(Marker2 marker) {
		return isTraceEnabled();
	}

	public void debug(Marker2 marker, String msg, Object arg1, Object arg2) {
		debug(msg, arg1, arg2);
	}

	public void trace(Marker2 marker, String msg, Throwable t) {
		trace(msg, t);
	}

	public void info(Marker2 marker, String msg) {
		info(msg);
	}

	public void error(Marker2 marker, String msg) {
		error(msg);
	}

	public void error(Marker2 marker, String msg, Object arg1, Object arg2) {
		error(msg, arg1, arg2);
	}

	public void debug(Marker2 marker, String msg, Object arg) {
		debug(msg, arg);
	}
}
