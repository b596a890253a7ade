package maps.parcel;

import app.dynamic.ObjectWrapper;

/** An image, held as the wrapper of the object that draws it. */
public final class ImageDescriptor {
    public final ObjectWrapper wrapper;

    public ImageDescriptor(ObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
