// Stand-in for Google Play services' Api: Api.ApiOptions and its NoOptions.
package com.google.android.gms.common.api;

public final class Api {
    public interface ApiOptions {
        /** NO_OPTIONS. */
        NoOptions NO_OPTIONS = new NoOptions();

        final class NoOptions implements ApiOptions {
        }
    }
}
