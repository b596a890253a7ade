// Stand-in for androidx's ResolvableFuture.
package standin.futures;

public class ResolvableFuture extends AbstractResolvableFuture {}
