/*
 * Holds a map style as one JSON string, fixed at construction.
 */
package maps.parcel;

public final class MapStyleJson {
    public static final ParcelCreator CREATOR = new ParcelCreator(28);

    public final String json;

    public MapStyleJson(String json) {
        this.json = json;
    }
}
