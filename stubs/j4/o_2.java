// Stand-in for a Flutter plugin's binding: a, the plugin attached through it (null once detached).
package j4;

public class o_2 {
  public g_2 a;
}
