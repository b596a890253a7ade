/*
 * Holds a StrokeSpec style with a double segments value; its CREATOR is a ParcelCreator made with
 * 19.
 */
package maps.parcel;

public final class StrokeSpan {
    public static final ParcelCreator CREATOR = new ParcelCreator(19);

    public final StrokeSpec style;
    public final double segments;

    public StrokeSpan(StrokeSpec style, double segments) {
        this.style = style;
        this.segments = segments;
    }
}
