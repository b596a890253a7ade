// Stand-in for a Flutter plugin: a(binding) is the plugin attached to a binding, a() the value it serves.
package j4;

public class g_2 {
  public Object value;

  public static g_2 a(o_2 binding) {
    if (binding.a == null) {
      throw new IllegalStateException("Plugin is not attached");
    }
    return binding.a;
  }

  public Object a() {
    return value;
  }
}
