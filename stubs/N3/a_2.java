// Stand-in for a connectivity broadcast receiver of a Flutter plugin: i, the event sink its network changes go to.
package N3;

public class a_2 {
  public d4.g_2 i;
}
