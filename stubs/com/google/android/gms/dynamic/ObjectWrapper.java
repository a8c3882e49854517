// Stand-in for Google Play services' com.google.android.gms.dynamic.ObjectWrapper: holds one object
// so it can travel as an IObjectWrapper binder within this process.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    /** The object a wrapper holds; null for null or for a wrapper that is not one of these. */
    public static Object unwrap(IObjectWrapper wrapper) {
        return wrapper instanceof ObjectWrapper ? ((ObjectWrapper<?>) wrapper).wrapped : null;
    }
}
