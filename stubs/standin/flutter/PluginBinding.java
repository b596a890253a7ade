// Stand-in for a Flutter plugin's binding: plugin, the plugin attached through it (null once detached).
package standin.flutter;

public class PluginBinding {
  public BoundPlugin plugin;
}
