// Stand-in for gRPC's Metadata.Key: a header name a with the marshaller b of its value.
package w4;

public final class V_2 {
  public final String a;
  public final i_2 b;

  public V_2(String name, i_2 marshaller) {
    a = name;
    b = marshaller;
  }
}
