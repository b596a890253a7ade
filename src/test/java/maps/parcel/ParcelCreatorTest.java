/*
 * Checks Parcelable creators that rebuild objects from the safe-parcel layout. A small fluent
 * writer builds the input in the shared parcel p. open and close write a variable-size header and
 * later fill in its size, using the stack starts to match nested pairs. The put methods write
 * fixed-size fields whose size is packed into the header. read hands p to a creator and asserts
 * that every byte was consumed. Each input must be fully written and closed before read is called,
 * because read replaces p with a fresh parcel for the next input.
 */
package maps.parcel;

import static org.junit.Assert.*;

import android.location.Location;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;
import android.view.View;

import app.bundle.BundleHolder;
import app.client.ClientEntry;
import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrappers;
import app.feature.FeatureEntry;
import app.locating.LastLocationQuery;
import app.locating.ProviderStatus;
import app.locating.SettingsOutcome;
import app.locating.SettingsQuery;
import app.location.BinderUpdateData;
import app.location.LocationUpdateData;
import app.location.StatusResult;
import app.remote.TileProviderProxy;
import app.view.SavedIntState;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayDeque;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {
    /**
     * The id put in the low half of every object header.
     */
    private static final int OBJECT = 0x4F45;
    /**
     * Not final, because read swaps in a new parcel.
     */
    private Parcel p = Parcel.obtain();
    /**
     * Holds the data position just after each open header, so that close, popping in LIFO order,
     * always sizes the innermost unclosed header.
     */
    private final ArrayDeque<Integer> starts = new ArrayDeque<>();

    // A tiny writer of the safe-parcel layout: open() writes an object (id OBJECT) or field header whose size close() fills in.
    private ParcelCreatorTest open(int id) { p.writeInt(0xFFFF0000 | id); p.writeInt(0); starts.push(p.dataPosition()); return this; }
    /**
     * For example, open(OBJECT).putInt(1, 2).close() has 8 bytes of body (4 for the field header
     * and 4 for the value), so it writes 8 at start - 4 and then returns to the end.
     */
    private ParcelCreatorTest close() {
        int start = starts.pop(), end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
        return this;
    }
    /**
     * The size (4) sits in the high 16 bits and the id in the low 16, so putInt(1, 2) writes
     * 0x00040001 and then 2, with no separate size int.
     */
    private ParcelCreatorTest putInt(int id, int v) { p.writeInt(4 << 16 | id); p.writeInt(v); return this; }
    private ParcelCreatorTest putLong(int id, long v) { p.writeInt(8 << 16 | id); p.writeLong(v); return this; }
    private ParcelCreatorTest putFloat(int id, float v) { p.writeInt(4 << 16 | id); p.writeFloat(v); return this; }
    private ParcelCreatorTest putDouble(int id, double v) { p.writeInt(8 << 16 | id); p.writeDouble(v); return this; }
    /**
     * Strings and binders have variable length, so they go in an open/close field rather than a
     * packed one.
     */
    private ParcelCreatorTest putString(int id, String v) { open(id); p.writeString(v); return close(); }
    private ParcelCreatorTest putBinder(int id, IBinder v) { open(id); p.writeStrongBinder(v); return close(); }
    // A typed list or array field of n objects, each begun by item() and ended by close(); the field ends with close().
    private ParcelCreatorTest list(int id, int n) { open(id); p.writeInt(n); return this; }
    /**
     * The 1 before each object matches the non-null marker that Parcel.writeTypedList writes for
     * each item.
     */
    private ParcelCreatorTest item() { p.writeInt(1); return open(OBJECT); }
    /**
     * The first close ends the LatLng object, with latitude as field 2 and longitude as field 3;
     * the second close ends field id.
     */
    private ParcelCreatorTest latLng(int id, double lat, double lng) { return open(id).open(OBJECT).putDouble(2, lat).putDouble(3, lng).close().close(); }

    @SuppressWarnings("unchecked")
    private <T> T read(Parcelable.Creator<?> creator) {
        Parcel in = p;
        // p is replaced before the creator runs, so the next input starts on an empty parcel even
        // when the creator throws, as the bad-size test relies on.
        p = Parcel.obtain();
        in.setDataPosition(0);
        Object o = creator.createFromParcel(in);
        // Fails if the creator left bytes unread or read past what was written.
        assertEquals(in.dataSize(), in.dataPosition());
        return (T) o;
    }

    @Test
    public void readsLocationKindsWithNestedObjects() {
        IBinder listener = new Binder();
        // Operation 2, with field 2 nesting the request info: inside it, field 1 holds a request
        // with priority 100 and interval 5000, field 5 a one-entry client list, field 8 the
        // hideAppOps flag and field 14 a max age of 9.
        open(OBJECT).putInt(1, 2)
                .open(2).open(OBJECT)
                .open(1).open(OBJECT).putInt(1, 100).putLong(2, 5000L).close().close()
                .list(5, 1).item().putInt(1, 7).putString(2, "client").close().close()
                .putInt(8, 1).putLong(14, 9L).close().close()
                .putBinder(3, listener).putString(8, "tag").close();
        LocationUpdateData update = read(LocationUpdateData.CREATOR);
        assertEquals(2, update.operation);
        assertSame(listener, update.listenerBinder);
        assertEquals("tag", update.tag);
        assertTrue(update.requestInfo.hideAppOps);
        assertEquals(9L, update.requestInfo.maxAgeMillis);
        LocationRequest request = update.requestInfo.request;
        assertEquals(100, request.priority);
        assertEquals(5000L, request.interval);
        // fastestInterval was never written, so 600000 is the value the reader leaves when that
        // field is absent.
        assertEquals(600000L, request.fastestInterval);
        assertEquals("client", ((ClientEntry) update.requestInfo.clients.get(0)).packageName);

        open(OBJECT).putInt(1, 3).putBinder(2, listener).putString(6, "t").close();
        BinderUpdateData binderUpdate = read(BinderUpdateData.CREATOR);
        assertEquals(3, binderUpdate.operation);
        assertSame(listener, binderUpdate.primaryBinder);

        // Field 3 set to 1 gives bypass; field 5 nests the impersonation with uid 10, package
        // field 3, a feature list in field 8 and a parent in field 7 with uid 11.
        open(OBJECT).putLong(1, 60000L).putInt(3, 1)
                .open(5).open(OBJECT).putInt(1, 10).putString(3, "pkg")
                .list(8, 1).item().putString(1, "feature").putLong(2, 4L).close().close()
                .open(7).open(OBJECT).putInt(1, 11).close().close()
                .close().close().close();
        LastLocationQuery query = read(LastLocationQuery.CREATOR);
        assertEquals(60000L, query.maxAgeMillis);
        assertTrue(query.bypass);
        assertEquals("pkg", query.impersonation.packageName);
        assertEquals(11, query.impersonation.parent.uid);
        FeatureEntry feature = (FeatureEntry) query.impersonation.features.get(0);
        assertEquals("feature", feature.name);
        assertEquals(4L, feature.version);

        // The second status writes only the elapsed time 77, yet its status reads as 1, the value
        // the reader leaves when field 1 is absent.
        open(OBJECT).putInt(4, 1001).list(5, 2).item().putInt(1, 0).close().item().putLong(3, 77L).close().close().close();
        LocationAvailability availability = read(LocationAvailability.CREATOR);
        assertEquals(1001, availability.availabilityCode);
        ProviderStatus[] statuses = availability.statuses;
        assertEquals(0, statuses[0].status);
        assertEquals(77L, statuses[1].elapsedMillis);
        assertEquals(1, statuses[1].status);

        Location location = new Location("gps");
        location.setLatitude(52.5);
        open(OBJECT).open(1);
        // Location is a platform Parcelable, so it is written with writeTypedList inside field 1
        // rather than with the field helpers.
        p.writeTypedList(Collections.singletonList(location));
        close().close();
        assertEquals(52.5, ((Location) ((LocationResult) read(LocationResult.CREATOR)).locations.get(0)).getLatitude(), 0);
        // An empty object yields the shared NO_LOCATIONS list itself, checked with assertSame.
        open(OBJECT).close();
        assertSame(LocationResult.NO_LOCATIONS, ((LocationResult) read(LocationResult.CREATOR)).locations);

        // Field 1 nests a Status object with code 8 and message "gone".
        open(OBJECT).open(1).open(OBJECT).putInt(1, 8).putString(2, "gone").close().close().close();
        assertEquals("gone", ((StatusResult) read(StatusResult.CREATOR)).status.statusMessage);

        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // The Bundle is written with writeBundle inside field 2.
        open(OBJECT).open(2);
        p.writeBundle(bundle);
        close().close();
        assertEquals("v", ((BundleHolder) read(BundleHolder.CREATOR)).bundle.getString("k"));
    }

    @Test
    public void readsSettingsKinds() {
        // One request with priority 100 in list field 1, and field 3 set to 1 for needBle;
        // alwaysShow is never written and reads false.
        open(OBJECT).list(1, 1).item().putInt(1, 100).close().close().putInt(3, 1).close();
        SettingsQuery query = read(SettingsQuery.CREATOR);
        assertEquals(100, ((LocationRequest) query.requests.get(0)).priority);
        assertTrue(query.needBle);
        assertFalse(query.alwaysShow);

        // Field 1 is a Status with code 6; field 2 sets only fields 1 and 5 of the states to 1, so
        // networkUsable stays false.
        open(OBJECT).open(1).open(OBJECT).putInt(1, 6).close().close()
                .open(2).open(OBJECT).putInt(1, 1).putInt(5, 1).close().close().close();
        SettingsOutcome outcome = read(SettingsOutcome.CREATOR);
        assertEquals(6, outcome.status.statusCode);
        assertTrue(outcome.states.gpsUsable);
        assertTrue(outcome.states.networkPresent);
        assertFalse(outcome.states.networkUsable);
    }

    @Test
    public void readsMapShapes() {
        ObjectWrapper image = new ObjectWrapper("image");
        // Each point writes just one coordinate; there is a stroke width of 3 in field 4, a joint
        // type of 2 in field 11 and a one-entry pattern in field 12 with type 1 and length 10.
        open(OBJECT).list(2, 2).item().putDouble(2, 1).close().item().putDouble(3, 2).close().close()
                .putFloat(4, 3F).putInt(11, 2).list(12, 1).item().putInt(2, 1).putFloat(3, 10F).close().close().close();
        PolygonShape polygon = read(PolygonShape.CREATOR);
        assertEquals(1.0, ((LatLng) polygon.points.get(0)).latitude, 0);
        assertEquals(2.0, ((LatLng) polygon.points.get(1)).longitude, 0);
        assertEquals(3F, polygon.strokeWidth, 0);
        assertEquals(2, polygon.strokeJointType);
        assertEquals(10F, ((PatternEntry) polygon.pattern.get(0)).length, 0);

        open(OBJECT).latLng(2, 5, 6).putDouble(3, 40).putInt(8, 1).close();
        CircleShape circle = read(CircleShape.CREATOR);
        assertEquals(6.0, circle.center.longitude, 0);
        assertEquals(40.0, circle.radius, 0);
        assertTrue(circle.visible);

        // Field 6 holds the bounds, whose field 3 (3, 4) comes back as northeast; visible is never
        // written and reads false.
        open(OBJECT).putBinder(2, image).open(6).open(OBJECT).latLng(2, 1, 2).latLng(3, 3, 4).close().close().putFloat(10, 0.5F).close();
        GroundImageOptions ground = read(GroundImageOptions.CREATOR);
        assertEquals("image", ObjectWrappers.unwrap(ground.image.wrapper));
        assertEquals(3.0, ground.bounds.northeast.latitude, 0);
        assertEquals(0.5F, ground.transparency, 0);
        assertFalse(ground.visible);

        // Field 2 nests the style: color 9 in field 4, gradient in field 5, and a stamp object in
        // field 6 that carries the image binder; the outer field 3 gives 2.5 segments.
        open(OBJECT).open(2).open(OBJECT).putFloat(2, 4F).putInt(4, 9).putInt(5, 1)
                .open(6).open(OBJECT).putBinder(2, image).close().close().close().close().putDouble(3, 2.5).close();
        StrokeSpan span = read(StrokeSpan.CREATOR);
        assertEquals(2.5, span.segments, 0);
        assertEquals(9, span.style.toColor);
        assertTrue(span.style.gradient);
        assertSame(image, span.style.stamp.image.wrapper);

        open(OBJECT).putInt(2, 3).putBinder(3, image).putFloat(4, 8F).close();
        LineCap cap = read(LineCap.CREATOR);
        assertEquals(3, cap.capType);
        assertSame(image, cap.icon.wrapper);
        assertEquals(8F, cap.refWidth, 0);

        // The byte array is written with writeByteArray inside field 4, after the width 256.
        open(OBJECT).putInt(2, 256).open(4);
        p.writeByteArray(new byte[] {1, 2});
        close().close();
        TileData tile = read(TileData.CREATOR);
        assertEquals(256, tile.width);
        assertArrayEquals(new byte[] {1, 2}, tile.data);

        Binder provider = new Binder();
        // The provider binder comes back wrapped in a TileProviderProxy whose asBinder returns the
        // same binder; fadeIn is written as 0.
        open(OBJECT).putBinder(2, provider).putInt(5, 0).close();
        TileLayerOptions tiles = read(TileLayerOptions.CREATOR);
        assertSame(provider, ((TileProviderProxy) tiles.tileProvider).asBinder());
        assertFalse(tiles.fadeIn);

        // Only fields 2 and 5 are written, so bounds stays null.
        open(OBJECT).latLng(2, 1, 1).latLng(5, 9, 9).close();
        ViewRegion region = read(ViewRegion.CREATOR);
        assertEquals(9.0, region.farRight.latitude, 0);
        assertNull(region.bounds);

        View view = new View(RuntimeEnvironment.getApplication());
        // The View wrapped in field 18 comes back unwrapped as iconView; alpha is never written
        // and reads 1.
        open(OBJECT).latLng(2, 7, 8).putString(3, "pin").putBinder(5, image).putBinder(18, new ObjectWrapper(view)).close();
        PinOptions pin = read(PinOptions.CREATOR);
        assertEquals(7.0, pin.position.latitude, 0);
        assertEquals("pin", pin.title);
        assertSame(image, pin.icon.wrapper);
        assertSame(view, pin.iconView);
        assertEquals(1F, pin.alpha, 0);
    }

    @Test
    public void readsMapOptions() {
        // Int fields 2 and 6 become Boolean TRUE and FALSE, while the unwritten compass field
        // stays null; likewise maxZoomPreference is null where minZoomPreference, field 16, is 2.
        open(OBJECT).putInt(2, 1).putInt(6, 0).putInt(4, 3)
                .open(5).open(OBJECT).latLng(2, 10, 20).putFloat(3, 12F).close().close()
                .putFloat(16, 2F).putInt(20, 0xFF00FF).putString(21, "map").close();
        GoogleMapOptions options = read(GoogleMapOptions.CREATOR);
        assertEquals(Boolean.TRUE, options.zOrderOnTop);
        assertEquals(Boolean.FALSE, options.zoomControlsEnabled);
        assertNull(options.compassEnabled);
        assertEquals(3, options.mapType);
        assertEquals(20.0, options.camera.target.longitude, 0);
        assertEquals(12F, options.camera.zoom, 0);
        assertEquals(2F, options.minZoomPreference, 0);
        assertNull(options.maxZoomPreference);
        assertEquals(Integer.valueOf(0xFF00FF), options.backgroundColor);
        assertEquals("map", options.mapId);

        open(OBJECT).putString(2, "[]").close();
        assertEquals("[]", ((MapStyleJson) read(MapStyleJson.CREATOR)).json);

        // A platform saved state followed by a plain int 42, not the safe-parcel layout.
        new View.BaseSavedState(AbsSavedState.EMPTY_STATE).writeToParcel(p, 0);
        p.writeInt(42);
        assertEquals(42, ((SavedIntState) read(SavedIntState.CREATOR)).value);
    }

    @Test
    public void readerSkipsUnknownFieldsAndRejectsBadSizes() {
        // Field 99 (with its own size int) and field 98 (size 8 packed) have unknown ids and are
        // skipped between latitude and longitude.
        open(OBJECT).putDouble(2, 1).putString(99, "later").putLong(98, 1L).putDouble(3, 2).close();
        LatLng point = read(LatLng.CREATOR);
        assertEquals(1.0, point.latitude, 0);
        assertEquals(2.0, point.longitude, 0);

        // ProviderStatus reads field 1 as an int, so a field whose packed size is 8 is rejected.
        open(OBJECT).putLong(1, 5L).close();
        assertThrows(BadParcelableException.class, () -> read(ProviderStatus.CREATOR));
        // An object header whose size is packed into the high half, instead of following as its
        // own int, is rejected.
        p.writeInt(4 << 16 | OBJECT);
        putDouble(2, 1);
        assertThrows(BadParcelableException.class, () -> read(LatLng.CREATOR));
        // The header claims 40 bytes, but only 12 follow (4 for the field header and 8 for the
        // double), so the object would end past the data.
        p.writeInt(40 << 16 | OBJECT);
        putDouble(2, 1);
        assertThrows(BadParcelableException.class, () -> read(LatLng.CREATOR));
        // With no object header, the first int is the field header of field 2, whose id is not
        // OBJECT.
        putDouble(2, 1);
        assertThrows(BadParcelableException.class, () -> read(LatLng.CREATOR));
    }
}
