// Stand-in for Firestore's stream observer: the gRPC callbacks of one stream, d.
package A2;

public class g_2 {
  public h_2 d;
}
