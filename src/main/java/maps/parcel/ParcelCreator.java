package maps.parcel;

import app.bundle.BundleHolder;
import app.client.ClientEntry;
import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrappers;
import app.feature.FeatureEntry;
import app.locating.LastLocationQuery;
import app.locating.ProviderStatus;
import app.locating.SettingsOutcome;
import app.locating.SettingsQuery;
import app.locating.SettingsStates;
import app.location.BinderUpdateData;
import app.location.CallerIdentity;
import app.location.LocationRequestInfo;
import app.location.LocationUpdateData;
import app.location.StatusResult;
import app.parcel.ParcelReader;
import app.remote.TileProviderDelegate;
import app.remote.TileProviderProxy;
import app.view.SavedIntState;
import app.work.BooleanBytes;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.WorkSource;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public final class ParcelCreator implements android.os.Parcelable.Creator{
    public final int kind;
    public ParcelCreator(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        switch (kind) {
            case 0:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList holes = new ArrayList<>();
                int strokeColor = 0;
                int fillColor = 0;
                boolean visible = false;
                boolean geodesic = false;
                boolean clickable = false;
                int strokeJointType = 0;
                float strokeWidth = 0.0F;
                float zIndex = 0.0F;
                ArrayList points = null;
                ArrayList pattern = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            points = ParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                        {
                            ClassLoader classLoader = ParcelCreator.class.getClassLoader();
                            int size = ParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                break;
                            }
                            parcel.readList(holes, classLoader);
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }
                        case '\u0004':
                            strokeWidth = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0005':
                            strokeColor = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0006':
                            fillColor = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0007':
                            zIndex = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            visible = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            geodesic = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            clickable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u000b':
                            strokeJointType = ParcelReader.readInt(parcel, header);
                            break;
                        case '\f':
                            pattern = ParcelReader.createTypedList(parcel, header, PatternEntry.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PolygonShape(points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic, clickable, strokeJointType, pattern);
            }
            case 1:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                int operation = 0;
                IBinder primaryBinder = null;
                IBinder callbackBinder = null;
                PendingIntent pendingIntent = null;
                String tag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            operation = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            primaryBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0003':
                            callbackBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0004':
                            pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case '\u0006':
                            tag = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BinderUpdateData(operation, primaryBinder, callbackBinder, pendingIntent, tag);
            }
            case 2:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean hideAppOps = false;
                boolean forceCoarseLocation = false;
                boolean exemptFromThrottle = false;
                boolean bypassSettings = false;
                LocationRequest request = null;
                ArrayList clients = null;
                long maxAgeMillis = Long.MAX_VALUE;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            request = (LocationRequest) ParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                            break;
                        case '\u0005':
                            clients = ParcelReader.createTypedList(parcel, header, ClientEntry.CREATOR);
                            break;
                        case '\b':
                            hideAppOps = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            forceCoarseLocation = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u000b':
                            exemptFromThrottle = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\f':
                            bypassSettings = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\r':
                            // read and discarded
                            ParcelReader.createString(parcel, header);
                            break;
                        case '\u000e':
                            maxAgeMillis = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationRequestInfo(request, clients, hideAppOps, forceCoarseLocation, exemptFromThrottle, bypassSettings, maxAgeMillis);
            }
            case 3:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                LocationRequestInfo requestInfo = null;
                IBinder listenerBinder = null;
                IBinder callbackBinder = null;
                PendingIntent pendingIntent = null;
                IBinder resultBinder = null;
                String tag = null;
                int operation = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            operation = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            requestInfo = (LocationRequestInfo) ParcelReader.createParcelable(parcel, header, LocationRequestInfo.CREATOR);
                            break;
                        case '\u0003':
                            listenerBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0004':
                            pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case '\u0005':
                            callbackBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0006':
                            resultBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\b':
                            tag = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationUpdateData(operation, requestInfo, listenerBinder, callbackBinder, pendingIntent, resultBinder, tag);
            }
            case 4:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                int uid = 0;
                String packageName = null;
                String attributionTag = null;
                String listenerId = null;
                ArrayList features = null;
                CallerIdentity parent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            uid = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            packageName = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            attributionTag = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            listenerId = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0007':
                            parent = (CallerIdentity) ParcelReader.createParcelable(parcel, header, CallerIdentity.CREATOR);
                            break;
                        case '\b':
                            features = ParcelReader.createTypedList(parcel, header, FeatureEntry.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CallerIdentity(uid, packageName, attributionTag, listenerId, features, parent);
            }
            case 5:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StatusResult(status);
            }
            case 6:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    bundle = ParcelReader.createBundle(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle);
            }
            case 7:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                int granularity = 0;
                boolean bypass = false;
                CallerIdentity impersonation = null;
                long maxAgeMillis = Long.MAX_VALUE;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            maxAgeMillis = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0002':
                            granularity = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            bypass = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            impersonation = (CallerIdentity) ParcelReader.createParcelable(parcel, header, CallerIdentity.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LastLocationQuery(maxAgeMillis, granularity, bypass, impersonation);
            }
            case 8:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                int availabilityCode = 1000;
                ProviderStatus[] statuses = null;
                int cellStatus = 1;
                int wifiStatus = 1;
                long elapsedRealtimeNanos = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            cellStatus = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            wifiStatus = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            elapsedRealtimeNanos = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0004':
                            availabilityCode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            statuses = (ProviderStatus[]) ParcelReader.createTypedArray(parcel, header, ProviderStatus.CREATOR);
                            break;
                        case '\u0006':
                            // read and discarded
                            ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationAvailability(availabilityCode, cellStatus, wifiStatus, elapsedRealtimeNanos, statuses);
            }
            case 9:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                WorkSource workSource = new WorkSource();
                boolean waitForAccurate = false;
                int granularity = 0;
                int throttleBehavior = 0;
                boolean bypass = false;
                float minDistance = 0.0F;
                int maxUpdates = Integer.MAX_VALUE;
                long fastestInterval = 600000L;
                long interval = 3600000L;
                int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
                CallerIdentity impersonation = null;
                long maxUpdateDelay = 0L;
                long expireAt = Long.MAX_VALUE;
                long durationMillis = Long.MAX_VALUE;
                long maxUpdateAge = -1L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            priority = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            interval = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0003':
                            fastestInterval = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0005':
                            expireAt = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0006':
                            maxUpdates = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0007':
                            minDistance = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            maxUpdateDelay = ParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            waitForAccurate = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            durationMillis = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u000b':
                            maxUpdateAge = ParcelReader.readLong(parcel, header);
                            break;
                        case '\f':
                            granularity = ParcelReader.readInt(parcel, header);
                            break;
                        case '\r':
                            throttleBehavior = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u000f':
                            bypass = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0010':
                            workSource = ParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case '\u0011':
                            impersonation = (CallerIdentity) ParcelReader.createParcelable(parcel, header, CallerIdentity.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationRequest(priority, interval, fastestInterval, maxUpdateDelay, expireAt, durationMillis, maxUpdates, minDistance, waitForAccurate, maxUpdateAge, granularity, throttleBehavior, bypass, workSource, impersonation);
            }
            case 10:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                List locations = LocationResult.NO_LOCATIONS;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    locations = ParcelReader.createTypedList(parcel, header, Location.CREATOR);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationResult(locations);
            }
            case 11:
            {
                ArrayList requests = null;
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean alwaysShow = false;
                boolean needBle = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            requests = ParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                            break;
                        case '\u0002':
                            alwaysShow = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            needBle = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SettingsQuery(requests, alwaysShow, needBle);
            }
            case 12:
            {
                SettingsStates states = null;
                int end = ParcelReader.validateObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                            break;
                        case '\u0002':
                            states = (SettingsStates) ParcelReader.createParcelable(parcel, header, SettingsStates.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SettingsOutcome(status, states);
            }
            case 13:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean gpsUsable = false;
                boolean networkUsable = false;
                boolean bleUsable = false;
                boolean gpsPresent = false;
                boolean networkPresent = false;
                boolean blePresent = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            gpsUsable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0002':
                            networkUsable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            bleUsable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0004':
                            gpsPresent = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            networkPresent = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0006':
                            blePresent = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SettingsStates(gpsUsable, networkUsable, bleUsable, gpsPresent, networkPresent, blePresent);
            }
            case 14:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                int status = 1;
                int code = 1;
                long elapsedMillis = -1L;
                long scanMillis = -1L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            status = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            elapsedMillis = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0004':
                            scanMillis = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ProviderStatus(status, code, elapsedMillis, scanMillis);
            }
            case 15:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                int mapType = 0;
                int colorScheme = 0;
                CameraPosition camera = null;
                Float minZoom = null;
                Float maxZoom = null;
                LatLngBounds bounds = null;
                Integer backgroundColor = null;
                String mapId = null;
                byte zOrderOnTop = -1;
                byte useViewLifecycle = -1;
                byte zoomControls = -1;
                byte compass = -1;
                byte scrollGestures = -1;
                byte zoomGestures = -1;
                byte tiltGestures = -1;
                byte rotateGestures = -1;
                byte liteMode = -1;
                byte mapToolbar = -1;
                byte ambientEnabled = -1;
                byte scrollDuringRotate = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            zOrderOnTop = ParcelReader.readByte(parcel, header);
                            break;
                        case '\u0003':
                            useViewLifecycle = ParcelReader.readByte(parcel, header);
                            break;
                        case '\u0004':
                            mapType = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            camera = (CameraPosition) ParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                            break;
                        case '\u0006':
                            zoomControls = ParcelReader.readByte(parcel, header);
                            break;
                        case '\u0007':
                            compass = ParcelReader.readByte(parcel, header);
                            break;
                        case '\b':
                            scrollGestures = ParcelReader.readByte(parcel, header);
                            break;
                        case '\t':
                            zoomGestures = ParcelReader.readByte(parcel, header);
                            break;
                        case '\n':
                            tiltGestures = ParcelReader.readByte(parcel, header);
                            break;
                        case '\u000b':
                            rotateGestures = ParcelReader.readByte(parcel, header);
                            break;
                        case '\f':
                            liteMode = ParcelReader.readByte(parcel, header);
                            break;
                        case '\u000e':
                            mapToolbar = ParcelReader.readByte(parcel, header);
                            break;
                        case '\u000f':
                            ambientEnabled = ParcelReader.readByte(parcel, header);
                            break;
                        case '\u0010':
                            minZoom = ParcelReader.readFloatObject(parcel, header);
                            break;
                        case '\u0011':
                            maxZoom = ParcelReader.readFloatObject(parcel, header);
                            break;
                        case '\u0012':
                            bounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case '\u0013':
                            scrollDuringRotate = ParcelReader.readByte(parcel, header);
                            break;
                        case '\u0014':
                        {
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                backgroundColor = null;
                                break;
                            }
                            ParcelReader.ensureSize(parcel, size, Integer.BYTES);
                            backgroundColor = parcel.readInt();
                            break;
                        }
                        case '\u0015':
                            mapId = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0017':
                            colorScheme = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                GoogleMapOptions options = new GoogleMapOptions(0);
                options.mapType = -1;
                options.minZoomPreference = null;
                options.maxZoomPreference = null;
                options.latLngBoundsForCameraTarget = null;
                options.backgroundColor = null;
                options.mapId = null;
                options.zOrderOnTop = BooleanBytes.toBoolean(zOrderOnTop);
                options.useViewLifecycleInFragment = BooleanBytes.toBoolean(useViewLifecycle);
                options.mapType = mapType;
                options.camera = camera;
                options.zoomControlsEnabled = BooleanBytes.toBoolean(zoomControls);
                options.compassEnabled = BooleanBytes.toBoolean(compass);
                options.scrollGesturesEnabled = BooleanBytes.toBoolean(scrollGestures);
                options.zoomGesturesEnabled = BooleanBytes.toBoolean(zoomGestures);
                options.tiltGesturesEnabled = BooleanBytes.toBoolean(tiltGestures);
                options.rotateGesturesEnabled = BooleanBytes.toBoolean(rotateGestures);
                options.liteMode = BooleanBytes.toBoolean(liteMode);
                options.mapToolbarEnabled = BooleanBytes.toBoolean(mapToolbar);
                options.ambientEnabled = BooleanBytes.toBoolean(ambientEnabled);
                options.minZoomPreference = minZoom;
                options.maxZoomPreference = maxZoom;
                options.latLngBoundsForCameraTarget = bounds;
                options.scrollGesturesEnabledDuringRotateOrZoom = BooleanBytes.toBoolean(scrollDuringRotate);
                options.backgroundColor = backgroundColor;
                options.mapId = mapId;
                options.mapColorScheme = colorScheme;
                return options;
            }
            case 16:
            {
                SavedIntState state = new SavedIntState(parcel);
                state.value = parcel.readInt();
                return state;
            }
            case 17:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                float tilt = 0.0F;
                float bearing = 0.0F;
                float zoom = 0.0F;
                LatLng target = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            target = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            zoom = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0004':
                            tilt = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0005':
                            bearing = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CameraPosition(target, zoom, tilt, bearing);
            }
            case 18:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                int fromColor = 0;
                int toColor = 0;
                boolean gradient = false;
                float width = 0.0F;
                StampSpec stamp = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            width = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0003':
                            fromColor = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0004':
                            toColor = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            gradient = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0006':
                            stamp = ParcelReader.createParcelable(parcel, header, StampSpec.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StrokeSpec(width, fromColor, toColor, gradient, stamp);
            }
            case 19:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                StrokeSpec style = null;
                double segments = 0.0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            style = (StrokeSpec) ParcelReader.createParcelable(parcel, header, StrokeSpec.CREATOR);
                            break;
                        case '\u0003':
                            ParcelReader.ensureFieldSize(parcel, header, Double.BYTES);
                            segments = parcel.readDouble();
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StrokeSpan(style, segments);
            }
            case 20:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                int width = 0;
                int height = 0;
                byte[] data = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            width = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            height = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0004':
                        {
                            int size = ParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                data = null;
                                break;
                            }
                            data = parcel.createByteArray();
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TileData(data, width, height);
            }
            case 21:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean visible = false;
                boolean fadeIn = true;
                IBinder providerBinder = null;
                float zIndex = 0.0F;
                float transparency = 0.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            providerBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0003':
                            visible = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0004':
                            zIndex = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0005':
                            fadeIn = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0006':
                            transparency = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                TileLayerOptions tileOptions = new TileLayerOptions(0);
                tileOptions.visible = true;
                tileOptions.fadeIn = true;
                tileOptions.transparency = 0.0F;
                TileProviderDelegate provider;
                if (providerBinder == null) {
                    provider = null;
                } else {
                    IInterface localInterface = providerBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                    provider = localInterface instanceof TileProviderDelegate ? (TileProviderDelegate) localInterface
                            : new TileProviderProxy(providerBinder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate",
                            3);
                }
                tileOptions.tileProvider = provider;
                tileOptions.visible = visible;
                tileOptions.zIndex = zIndex;
                tileOptions.fadeIn = fadeIn;
                tileOptions.transparency = transparency;
                return tileOptions;
            }
            case 22:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                LatLng nearLeft = null;
                LatLng nearRight = null;
                LatLng farLeft = null;
                LatLng farRight = null;
                LatLngBounds bounds = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            nearLeft = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            nearRight = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0004':
                            farLeft = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0005':
                            farRight = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0006':
                            bounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ViewRegion(nearLeft, nearRight, farLeft, farRight, bounds);
            }
            case 23:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                int capType = 0;
                IBinder iconBinder = null;
                Float refWidth = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            capType = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            iconBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0004':
                            refWidth = ParcelReader.readFloatObject(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                ImageDescriptor icon;
                if (iconBinder == null) {
                    icon = null;
                } else {
                    icon = new ImageDescriptor(ObjectWrappers.fromBinder(iconBinder));
                }
                return new LineCap(capType, icon, refWidth);
            }
            case 24:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                int strokeColor = 0;
                int fillColor = 0;
                boolean visible = false;
                boolean clickable = false;
                double radius = 0.0;
                LatLng center = null;
                ArrayList pattern = null;
                float zIndex = 0.0F;
                float strokeWidth = 0.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            center = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            ParcelReader.ensureFieldSize(parcel, header, Double.BYTES);
                            radius = parcel.readDouble();
                            break;
                        case '\u0004':
                            strokeWidth = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0005':
                            strokeColor = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0006':
                            fillColor = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0007':
                            zIndex = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            visible = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            clickable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            pattern = ParcelReader.createTypedList(parcel, header, PatternEntry.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                CircleShape circle = new CircleShape();
                circle.center = center;
                circle.radius = radius;
                circle.strokeWidth = strokeWidth;
                circle.strokeColor = strokeColor;
                circle.fillColor = fillColor;
                circle.zIndex = zIndex;
                circle.visible = visible;
                circle.clickable = clickable;
                circle.strokePattern = pattern;
                return circle;
            }
            case 25:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean visible = false;
                boolean clickable = false;
                LatLng location = null;
                IBinder imageBinder = null;
                LatLngBounds bounds = null;
                float width = 0.0F;
                float height = 0.0F;
                float bearing = 0.0F;
                float zIndex = 0.0F;
                float transparency = 0.0F;
                float anchorU = 0.0F;
                float anchorV = 0.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            imageBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0003':
                            location = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0004':
                            width = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0005':
                            height = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0006':
                            bounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case '\u0007':
                            bearing = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            zIndex = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\t':
                            visible = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            transparency = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u000b':
                            anchorU = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\f':
                            anchorV = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\r':
                            clickable = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                GroundImageOptions groundOptions = new GroundImageOptions();
                groundOptions.visible = true;
                groundOptions.transparency = 0.0F;
                groundOptions.anchorU = 0.5F;
                groundOptions.anchorV = 0.5F;
                groundOptions.clickable = false;
                groundOptions.image = new ImageDescriptor(ObjectWrappers.fromBinder(imageBinder));
                groundOptions.location = location;
                groundOptions.width = width;
                groundOptions.height = height;
                groundOptions.bounds = bounds;
                groundOptions.bearing = bearing;
                groundOptions.zIndex = zIndex;
                groundOptions.visible = visible;
                groundOptions.transparency = transparency;
                groundOptions.anchorU = anchorU;
                groundOptions.anchorV = anchorV;
                groundOptions.clickable = clickable;
                return groundOptions;
            }
            case 26:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                LatLng southwest = null;
                LatLng northeast = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            southwest = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            northeast = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LatLngBounds(southwest, northeast);
            }
            case 27:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                double latitude = 0.0;
                double longitude = 0.0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            ParcelReader.ensureFieldSize(parcel, header, Double.BYTES);
                            latitude = parcel.readDouble();
                            break;
                        case '\u0003':
                            ParcelReader.ensureFieldSize(parcel, header, Double.BYTES);
                            longitude = parcel.readDouble();
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LatLng(latitude, longitude);
            }
            case 28:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                String json = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    json = ParcelReader.createString(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new MapStyleJson(json);
            }
            default:
            {
                int end = ParcelReader.validateObjectHeader(parcel);
                float alpha = 1.0F;
                boolean draggable = false;
                boolean visible = false;
                boolean flat = false;
                int displayMode = 0;
                int iconViewMode = 0;
                float infoWindowAnchorU = 0.5F;
                LatLng position = null;
                String title = null;
                String snippet = null;
                IBinder iconBinder = null;
                float anchorU = 0.0F;
                float anchorV = 0.0F;
                IBinder viewBinder = null;
                float rotation = 0.0F;
                float infoWindowAnchorV = 0.0F;
                float zIndex = 0.0F;
                String descriptionText = null;
                float depthOffset = 0.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            position = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            title = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            snippet = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            iconBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0006':
                            anchorU = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0007':
                            anchorV = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            draggable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            visible = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            flat = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u000b':
                            rotation = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\f':
                            infoWindowAnchorU = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\r':
                            infoWindowAnchorV = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u000e':
                            alpha = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u000f':
                            zIndex = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0011':
                            displayMode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0012':
                            viewBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0013':
                            iconViewMode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0014':
                            descriptionText = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0015':
                            depthOffset = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                PinOptions pin = new PinOptions(0);
                pin.anchorU = 0.5F;
                pin.anchorV = 1.0F;
                pin.visible = true;
                pin.flat = false;
                pin.rotation = 0.0F;
                pin.infoWindowAnchorU = 0.5F;
                pin.infoWindowAnchorV = 0.0F;
                pin.alpha = 1.0F;
                pin.displayMode = 0;
                pin.position = position;
                pin.title = title;
                pin.snippet = snippet;
                if (iconBinder == null) {
                    pin.icon = null;
                } else {
                    pin.icon = new ImageDescriptor(ObjectWrappers.fromBinder(iconBinder));
                }
                pin.anchorU = anchorU;
                pin.anchorV = anchorV;
                pin.draggable = draggable;
                pin.visible = visible;
                pin.flat = flat;
                pin.rotation = rotation;
                pin.infoWindowAnchorU = infoWindowAnchorU;
                pin.infoWindowAnchorV = infoWindowAnchorV;
                pin.alpha = alpha;
                pin.zIndex = zIndex;
                pin.iconViewMode = iconViewMode;
                pin.displayMode = displayMode;
                ObjectWrapper viewWrapper = ObjectWrappers.fromBinder(viewBinder);
                pin.iconView = viewWrapper == null ? null : (View) ObjectWrappers.unwrap(viewWrapper);
                pin.descriptionText = descriptionText;
                pin.depthOffset = depthOffset;
                return pin;
            }
        }
    }
    @Override // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new PolygonShape[size];
            case 1:
                return new BinderUpdateData[size];
            case 2:
                return new LocationRequestInfo[size];
            case 3:
                return new LocationUpdateData[size];
            case 4:
                return new CallerIdentity[size];
            case 5:
                return new StatusResult[size];
            case 6:
                return new BundleHolder[size];
            case 7:
                return new LastLocationQuery[size];
            case 8:
                return new LocationAvailability[size];
            case 9:
                return new LocationRequest[size];
            case 10:
                return new LocationResult[size];
            case 11:
                return new SettingsQuery[size];
            case 12:
                return new SettingsOutcome[size];
            case 13:
                return new SettingsStates[size];
            case 14:
                return new ProviderStatus[size];
            case 15:
                return new GoogleMapOptions[size];
            case 16:
                return new SavedIntState[size];
            case 17:
                return new CameraPosition[size];
            case 18:
                return new StrokeSpec[size];
            case 19:
                return new StrokeSpan[size];
            case 20:
                return new TileData[size];
            case 21:
                return new TileLayerOptions[size];
            case 22:
                return new ViewRegion[size];
            case 23:
                return new LineCap[size];
            case 24:
                return new CircleShape[size];
            case 25:
                return new GroundImageOptions[size];
            case 26:
                return new LatLngBounds[size];
            case 27:
                return new LatLng[size];
            case 28:
                return new MapStyleJson[size];
            default:
                return new PinOptions[size];
        }
    }
}
