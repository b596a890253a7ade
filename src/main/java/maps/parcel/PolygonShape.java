/*
 * Holds a map polygon as final values: untyped lists of outline points and holes, stroke width,
 * colour and joint type, fill colour, z index, three flags and a stroke pattern list. The
 * constructor takes three adjacent booleans, visible, geodesic, clickable, and two adjacent int
 * colours, stroke then fill, so a swap compiles unnoticed.
 */
package maps.parcel;

import java.util.List;

public final class PolygonShape {
    public static final ParcelCreator CREATOR = new ParcelCreator(0);

    public final List points;
    public final List holes;
    public final float strokeWidth;
    public final int strokeColor;
    public final int fillColor;
    public final float zIndex;
    public final boolean visible;
    public final boolean geodesic;
    public final boolean clickable;
    public final int strokeJointType;
    public final List pattern;

    public PolygonShape(List points, List holes, float strokeWidth, int strokeColor, int fillColor, float zIndex, boolean visible,
            boolean geodesic, boolean clickable, int strokeJointType, List pattern) {
        this.points = points;
        this.holes = holes;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
        this.clickable = clickable;
        this.strokeJointType = strokeJointType;
        this.pattern = pattern;
    }
}
