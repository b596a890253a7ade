// Stand-in for androidx's ResolvableFuture.
package h2;

public class h_2 extends x.h_2 {}
