// Stand-in for Play services' object wrapper: holds one object for remote code and gives it back.
package ads2;

public final class ObjectWrapper<T> implements IObjectWrapper {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> ObjectWrapper<T> wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    /**
     * Other wrappers give null here, whereas Play services' ObjectWrapper reaches the object
     * through the wrapper's binder.
     */
    public static Object unwrap(IObjectWrapper wrapper) {
        return wrapper instanceof ObjectWrapper ? ((ObjectWrapper<?>) wrapper).wrapped : null;
    }
}
