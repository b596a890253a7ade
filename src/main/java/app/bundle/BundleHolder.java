/*
 * Holds one Bundle in a final field; reading it from a Parcel is left to CREATOR.
 */
package app.bundle;

import android.os.Bundle;

import maps.parcel.ParcelCreator;

public final class BundleHolder {
    public static final ParcelCreator CREATOR = new ParcelCreator(6);

    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
