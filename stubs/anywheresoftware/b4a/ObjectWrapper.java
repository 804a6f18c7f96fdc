// Stand-in for the B4A runtime's ObjectWrapper: a plain public wrapper of one object.
package anywheresoftware.b4a;

public class ObjectWrapper<T> extends AbsObjectWrapper<T> {
}
