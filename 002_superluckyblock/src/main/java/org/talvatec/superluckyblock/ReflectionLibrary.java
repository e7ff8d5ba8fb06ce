package org.talvatec.superluckyblock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ReflectionLibrary extends AbstractTypeConverter {
	public static final String[] names = new String[] {
			ConfigStore.decode(""),
			ConfigStore.decode(""),
			ConfigStore.decode(""),
			ConfigStore.decode(""),
			ConfigStore.decode("")};

	public static final int OP_CLASS_FOR_NAME = 1;
	public static final int OP_INVOKE_INSTANCE = 2;
	public static final int OP_INVOKE_STATIC = 3;
	public static final int OP_PROXY = 4;
	public static final int OP_INIT = 0;
	public static final int OP_METHOD_LOOKUP = 5;
	public static final int MAX_ARG_COUNT = 128;
	public static Class cachedClassType;

	public static Class classForName (String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public Class loadClass (String classname) throws ClassNotFoundException {
		return Class.forName(classname, true, ClassLoader.getSystemClassLoader());
	}
	
	@Override public ArgList toTarget (ArgList args) {
		try {
			switch (opcode) {
				case OP_INIT: {
					ActionWrapper module = args.arg(2);
					LuaTable meta = new LuaTable();
					bind(meta, getClass(), names, OP_CLASS_FOR_NAME);
					module.set(ConfigStore.decode(""), meta);
					if (!module.get(ConfigStore.decode("")).isNil()) {
						final ActionWrapper metaLibTable = module.get(ConfigStore.decode(""));
						metaLibTable.get(ConfigStore.decode("")).set(ConfigStore.decode(""), meta);
					}
					return meta; 
				}
				case OP_CLASS_FOR_NAME: { // classForName
					String classname = args.checkString(1);
					Class c = loadClass(classname);
					return ClassWrapper.forClass(c);
				}
				case OP_INVOKE_INSTANCE: // new instance from a class name
				case OP_INVOKE_STATIC: { // new instance from a class value
					ActionWrapper targetarg = args.checkValue(1);
					Class c;
					if (opcode == OP_INVOKE_INSTANCE) {
						c = loadClass(targetarg.toJavaString());
					} else {
						Class cls = cachedClassType == null
								? (cachedClassType = classForName(ConfigStore.decode("")))
								: cachedClassType;
						c = (Class) targetarg.checkUserdata(cls);
					}
					return ClassWrapper.forClass(c).getConstructor().toTarget(args.subArgs(2));
				}
				case OP_PROXY: { // createProxy()
					int argn = args.argCount();
					if (argn <= 1) {
						throw new FailException(ConfigStore.decode(""));
					}
					LuaTable implementation = args.checkTable(argn);
					Class[] cls = new Class[argn - 1];
					for (int i = 0; i < cls.length; ++i) {
						cls[i] = loadClass(args.checkString(i + 1));
					}
					ProxyInvocationHandler handler = new ProxyInvocationHandler(implementation, null);
					Object proxy = Proxy.newProxyInstance(this.getClass().getClassLoader(), cls, handler);
					return ActionWrapper.userdataOf(proxy);
				}
				case OP_METHOD_LOOKUP: {
					String clazzname = args.checkString(1);
					String method = args.checkString(2);
					Class clazz = loadClass(clazzname);
					Method m = clazz.getMethod(method);
					Object value = m.invoke(clazz);	
					return ((value instanceof ActionWrapper) ? ((ActionWrapper) value) : ActionWrapper.NIL);
				}
				default: {
					throw new FailException(((ConfigStore.decode("")) + this));
				}
			}
		} catch (FailException f) {
			throw f;
		} catch (InvocationTargetException e) {
			throw new FailException(e.getTargetException());
		} catch (Exception e) {
			throw new FailException(e);
		}
	}
}
