/*
 * Describes a line cap by an int type, an optional icon and a reference width that may be null.
 */
package maps.parcel;

public final class LineCap {
    public static final ParcelCreator CREATOR = new ParcelCreator(23);

    public final int capType;
    public final ImageDescriptor icon;
    public final Float refWidth;

    public LineCap(int capType, ImageDescriptor icon, Float refWidth) {
        this.capType = capType;
        this.icon = icon;
        this.refWidth = refWidth;
    }
}
