/*
 * Holds a stroke's width, a from and to colour as ints, a gradient flag and a StampSpec, all final
 * and set by one constructor; CREATOR is ParcelCreator(18).
 */
package maps.parcel;

public final class StrokeSpec {
    public static final ParcelCreator CREATOR = new ParcelCreator(18);

    public final float width;
    public final int fromColor;
    public final int toColor;
    public final boolean gradient;
    public final StampSpec stamp;

    public StrokeSpec(float width, int fromColor, int toColor, boolean gradient, StampSpec stamp) {
        this.width = width;
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.gradient = gradient;
        this.stamp = stamp;
    }
}
