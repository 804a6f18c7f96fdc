// Stand-in for the B4A runtime's AbsObjectWrapper: the base of every wrapper, holding one outside object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object object) {
        if (object instanceof AbsObjectWrapper)
            object = ((AbsObjectWrapper) object).getObject();
        wrapper.setObject(object);
        return wrapper;
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper)
            o = ((AbsObjectWrapper<?>) o).getObject();
        return object == null ? o == null : object.equals(o);
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }
}
