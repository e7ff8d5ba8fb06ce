package org.talvatec.superluckyblock;

/** Function of three values returning one value; missing values are passed as NIL */
public abstract class TernaryFunction extends LibraryFunction {
	public abstract ActionWrapper apply(ActionWrapper arg1, ActionWrapper arg2, ActionWrapper arg3);
	final public ActionWrapper callDefault() { return  apply(NIL,NIL,NIL); }
	final public ActionWrapper callWithOne(ActionWrapper arg1) { return  apply(arg1, NIL, NIL); }
	public ActionWrapper callWithTwo(ActionWrapper arg1, ActionWrapper arg2) { return  apply(arg1, arg2, NIL); }
	public ArgList invoke(ArgList args) {
		return  apply(args.firstArg(),args.arg(2),args.arg(3));
	}
}
