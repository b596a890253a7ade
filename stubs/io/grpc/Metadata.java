// Stand-in for gRPC's Metadata: a call's headers, held as key and value bytes.
package io.grpc;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Metadata {
  /** The ASCII text marshaller. */
  public static final AsciiMarshaller ASCII_STRING_MARSHALLER = new AsciiMarshaller();
  /** The number of entries. */
  public final int size;
  private final byte[][] entries;

  /** Takes keys and values in turn. */
  public Metadata(String... keysAndValues) {
    size = keysAndValues.length / 2;
    entries = new byte[keysAndValues.length][];
    for (int n = 0; n < keysAndValues.length; n++) {
      entries[n] = keysAndValues[n].getBytes(StandardCharsets.US_ASCII);
    }
  }

  /** The key of entry {@code index}. */
  public byte[] name(int index) {
    return entries[2 * index];
  }

  /** The last value under {@code key}, through its marshaller, or null. */
  public Object get(Key key) {
    byte[] keyBytes = key.name.getBytes(StandardCharsets.US_ASCII);
    for (int n = size - 1; n >= 0; n--) {
      if (Arrays.equals(name(n), keyBytes)) {
        return key.marshaller.parseAsciiString(entries[2 * n + 1]);
      }
    }
    return null;
  }

  /** A header name with the marshaller of its value. */
  public static final class Key {
    public final String name;
    public final AsciiMarshaller marshaller;

    public Key(String name, AsciiMarshaller marshaller) {
      this.name = name;
      this.marshaller = marshaller;
    }
  }

  /** The ASCII string marshaller: parseAsciiString(bytes) reads a header value as text. */
  public static final class AsciiMarshaller {
    public Object parseAsciiString(byte[] bytes) {
      return new String(bytes, StandardCharsets.US_ASCII);
    }
  }
}
