// Stand-in for a Flutter plugin: of(binding) is the plugin attached to a binding, getValue() the value it serves.
package standin.flutter;

public class BoundPlugin {
  public Object value;

  public static BoundPlugin of(PluginBinding binding) {
    if (binding.plugin == null) {
      throw new IllegalStateException("Plugin is not attached");
    }
    return binding.plugin;
  }

  public Object getValue() {
    return value;
  }
}
