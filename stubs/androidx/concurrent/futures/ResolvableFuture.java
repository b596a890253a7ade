// Stand-in for androidx's ResolvableFuture.
package androidx.concurrent.futures;

public class ResolvableFuture extends AbstractResolvableFuture {}
