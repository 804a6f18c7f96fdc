// Stand-in for the B4A JavaObject library: calls methods, constructors and fields by name through reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Array;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public class JavaObject extends AbsObjectWrapper<Object> {
    // The wrapped object; a Class after InitializeStatic (then only static members are reached).
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(findClass(className));
        return this;
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        Class<?> cls = findClass(className);
        ArrayList<Executable> cands = new ArrayList<>();
        for (Executable e : cls.getDeclaredConstructors())
            cands.add(e);
        Object[] a = args == null ? new Object[0] : args;
        Executable c = pick(cands, a);
        if (c == null)
            throw new NoSuchMethodException(className + ": no constructor for " + a.length + " argument(s)");
        c.setAccessible(true);
        try {
            setObject(((java.lang.reflect.Constructor<?>) c).newInstance(convert(c, a)));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    public void InitializeContext(BA ba) {
        setObject(ba.activity != null ? ba.activity : ba.context);
    }

    private Class<?> targetClass() {
        Object o = getObject();
        return o instanceof Class ? (Class<?>) o : o.getClass();
    }

    private Object target() {
        return getObject() instanceof Class ? null : getObject();
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        ArrayList<Executable> cands = new ArrayList<>();
        for (Method m : targetClass().getMethods())
            if (m.getName().equals(name))
                cands.add(m);
        for (Class<?> c = targetClass(); c != null && cands.isEmpty(); c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name))
                    cands.add(m);
        Executable m = pick(cands, a);
        if (m == null)
            throw new NoSuchMethodException(targetClass().getName() + "." + name + " with " + a.length + " argument(s)");
        try {
            m.setAccessible(true);
        } catch (RuntimeException ignored) {
        }
        try {
            return ((Method) m).invoke(target(), convert(m, a));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    public Object GetField(String name) throws Exception {
        for (Class<?> c = targetClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target());
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(targetClass().getName() + "." + name);
    }

    // A proxy of the interface whose calls raise <eventName>_event(methodName, args) on the main thread.
    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object returnValue)
            throws ClassNotFoundException {
        Class<?> cls = findClass(interfaceName);
        String ev = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[] {cls}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return interfaceName + " proxy";
                }
            }
            ba.raiseEventFromUI(proxy, ev, m.getName(), args == null ? new Object[0] : args);
            Class<?> rt = m.getReturnType();
            if (rt.isPrimitive() && rt != void.class && returnValue == null)
                return Array.get(Array.newInstance(rt, 1), 0);
            return rt == void.class ? null : returnValue;
        });
    }

    // Nested classes may be written with dots ("pkg.Outer.Inner").
    static Class<?> findClass(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0)
                    throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable t = e.getCause();
        return t instanceof Exception ? (Exception) t : e;
    }

    // First a candidate every argument fits as is (boxing aside), else one that fits after numeric/enum conversion.
    static Executable pick(java.util.List<Executable> cands, Object[] args) {
        for (int strict = 1; strict >= 0; strict--)
            for (Executable e : cands)
                if (fits(e.getParameterTypes(), args, strict == 1))
                    return e;
        return null;
    }

    private static boolean fits(Class<?>[] types, Object[] args, boolean strict) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = box(types[i]);
            Object a = args[i];
            if (a == null ? types[i].isPrimitive() : !t.isInstance(a)
                    && (strict || !(a instanceof Number && Number.class.isAssignableFrom(t) && t.getName().startsWith("java.lang.")
                    || a instanceof String && t.isEnum())))
                return false;
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object[] convert(Executable e, Object[] args) {
        Class<?>[] types = e.getParameterTypes();
        Object[] out = args.clone();
        for (int i = 0; i < out.length; i++) {
            Class<?> t = box(types[i]);
            Object a = out[i];
            if (a == null || t.isInstance(a))
                continue;
            if (a instanceof String)
                out[i] = Enum.valueOf((Class) t, (String) a);
            else {
                Number n = (Number) a;
                out[i] = t == Integer.class ? (Object) n.intValue() : t == Long.class ? (Object) n.longValue()
                        : t == Float.class ? (Object) n.floatValue() : t == Double.class ? (Object) n.doubleValue()
                        : t == Short.class ? (Object) n.shortValue() : (Object) n.byteValue();
            }
        }
        return out;
    }

    static Class<?> box(Class<?> c) {
        if (!c.isPrimitive())
            return c;
        return c == int.class ? Integer.class : c == boolean.class ? Boolean.class : c == long.class ? Long.class
                : c == float.class ? Float.class : c == double.class ? Double.class : c == char.class ? Character.class
                : c == short.class ? Short.class : c == byte.class ? Byte.class : Void.class;
    }
}
