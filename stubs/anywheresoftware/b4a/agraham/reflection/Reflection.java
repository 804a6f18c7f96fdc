// Stand-in for the B4A Reflection library: reads fields and calls methods on Target by name.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    // A field of Target (private ones and those of superclasses included).
    public Object GetField(String name) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(Target.getClass().getName() + "." + name);
    }

    // One argument given as text, with its type name ("java.lang.boolean", "java.lang.int", ...).
    public Object RunMethod2(String name, String value, String type) throws Exception {
        Class<?> t = typeOf(type);
        Object v = t == boolean.class ? Boolean.valueOf(value) : t == int.class ? Integer.valueOf(value)
                : t == long.class ? Long.valueOf(value) : t == float.class ? Float.valueOf(value)
                : t == double.class ? Double.valueOf(value) : value;
        return invoke(name, new Class<?>[] {t}, new Object[] {v});
    }

    public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
        Class<?>[] ts = new Class<?>[types.length];
        for (int i = 0; i < ts.length; i++)
            ts[i] = typeOf(types[i]);
        return invoke(name, ts, args);
    }

    private static Class<?> typeOf(String type) throws ClassNotFoundException {
        switch (type) {
            case "java.lang.boolean": return boolean.class;
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            default: return Class.forName(type);
        }
    }

    private Object invoke(String name, Class<?>[] types, Object[] args) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m.invoke(Target, args);
            } catch (NoSuchMethodException ignored) {
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
        }
        throw new NoSuchMethodException(Target.getClass().getName() + "." + name);
    }
}
