// Stand-in for the Flutter embedding's plugin registry (io.flutter.embedding.engine.plugins): one
// plugin per class, attached on add and detached on remove.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    void remove(Class<? extends FlutterPlugin> pluginClass);

    boolean has(Class<? extends FlutterPlugin> pluginClass);
}
