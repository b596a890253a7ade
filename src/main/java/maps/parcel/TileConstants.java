package maps.parcel;

public final class TileConstants {
    /** The width and height of a tile that holds no image. */
    public static final int DEFAULT_VALUE = -1;

    private TileConstants() {
    }
}
