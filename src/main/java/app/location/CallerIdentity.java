/*
 * Describes a caller by uid, package name, attribution tag, listener id and an untyped feature
 * list. The parent field points to another CallerIdentity, so identities can form a chain, which a
 * null parent ends.
 */
package app.location;

import java.util.List;

import maps.parcel.ParcelCreator;

public final class CallerIdentity {
    public static final ParcelCreator CREATOR = new ParcelCreator(4);

    public final int uid;
    public final String packageName;
    public final String attributionTag;
    public final String listenerId;
    public final List features;
    public final CallerIdentity parent;

    public CallerIdentity(int uid, String packageName, String attributionTag, String listenerId, List features, CallerIdentity parent) {
        this.uid = uid;
        this.packageName = packageName;
        this.attributionTag = attributionTag;
        this.listenerId = listenerId;
        this.features = features;
        this.parent = parent;
    }
}
