// Stand-in for gRPC's ASCII string marshaller: a(bytes) reads a header value as text.
package w4;

import java.nio.charset.StandardCharsets;

public final class i_2 {
  public Object a(byte[] bytes) {
    return new String(bytes, StandardCharsets.US_ASCII);
  }
}
