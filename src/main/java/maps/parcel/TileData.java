/*
 * Holds a tile's bytes with its width and height, all final; CREATOR is a ParcelCreator made with
 * 20.
 */
package maps.parcel;

public final class TileData {
    public static final ParcelCreator CREATOR = new ParcelCreator(20);

    public final byte[] data;
    public final int width;
    public final int height;

    public TileData(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
