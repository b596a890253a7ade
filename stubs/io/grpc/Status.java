// Stand-in for gRPC's Status: a call's outcome code (0 is OK) and its description.
package io.grpc;

public final class Status {
  public final int code;
  public final String description;

  public Status(int code, String description) {
    this.code = code;
    this.description = description;
  }

  /** Whether the call ended OK. */
  public boolean isOk() {
    return code == 0;
  }

  @Override
  public String toString() {
    return "Status{code=" + code + ", description=" + description + "}";
  }
}
