package org.talvatec.superluckyblock;

/** Function which reports an error for its first argument when called without arguments. */
public class IntArgFunction extends LibraryFunction {
	public ActionWrapper callDefault() { return argError(1, ConfigStore.decode("")); }
}
