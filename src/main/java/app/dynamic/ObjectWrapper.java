package app.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** A binder that carries an object, so that the object can be handed on through a Parcel in this process. */
public final class ObjectWrapper extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
