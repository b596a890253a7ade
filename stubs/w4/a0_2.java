// Stand-in for gRPC's Metadata: a call's headers, held as key and value bytes.
package w4;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class a0_2 {
  /** The ASCII text marshaller. */
  public static final i_2 d = new i_2();
  /** The number of entries. */
  public final int b;
  private final byte[][] entries;

  /** Takes keys and values in turn. */
  public a0_2(String... keysAndValues) {
    b = keysAndValues.length / 2;
    entries = new byte[keysAndValues.length][];
    for (int n = 0; n < keysAndValues.length; n++) {
      entries[n] = keysAndValues[n].getBytes(StandardCharsets.US_ASCII);
    }
  }

  /** The key of entry {@code index}. */
  public byte[] e(int index) {
    return entries[2 * index];
  }

  /** The last value under {@code key}, through its marshaller, or null. */
  public Object c(V_2 key) {
    byte[] name = key.a.getBytes(StandardCharsets.US_ASCII);
    for (int n = b - 1; n >= 0; n--) {
      if (Arrays.equals(e(n), name)) {
        return key.b.a(entries[2 * n + 1]);
      }
    }
    return null;
  }
}
