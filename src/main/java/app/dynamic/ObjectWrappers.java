package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public final class ObjectWrappers {
    private ObjectWrappers() {
    }

    /** The wrapper behind a binder; null for null or for a binder that is not a wrapper of this process. */
    public static ObjectWrapper fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ObjectWrapper.DESCRIPTOR);
        return local instanceof ObjectWrapper ? (ObjectWrapper) local : null;
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper.wrapped;
    }
}
