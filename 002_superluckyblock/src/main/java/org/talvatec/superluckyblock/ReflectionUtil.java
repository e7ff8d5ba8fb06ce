/*
 * Reflection helpers that create an object through a class's public String constructor or call a
 * public no-argument method by name. Any exception yields null, which looks the same as a genuine
 * null return.
 */
package org.talvatec.superluckyblock;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectionUtil {
    public static Object newInstanceByName(String className, String arg) {
        try {
            Class<?> cls = Class.forName(className);
            Constructor<?> ctor = cls.getConstructor(String.class);
            return ctor.newInstance(arg);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invokeNoArg(Object obj, String method) {
        try {
            Method m = obj.getClass().getMethod(method);
            return m.invoke(obj);
        } catch (Exception e) {
            return null;
        }
    }
}
