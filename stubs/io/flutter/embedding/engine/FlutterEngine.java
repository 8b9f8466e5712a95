// Stand-in for the Flutter embedding's FlutterEngine (io.flutter.embedding.engine). No Dart VM or
// renderer: the engine holds the DartExecutor whose messenger carries the app's method channels, and
// the registry of the plugins added to it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Registry plugins = new Registry();

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    private class Registry implements PluginRegistry {
        private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> added = new LinkedHashMap<>();

        @Override
        public void add(FlutterPlugin plugin) {
            if (added.containsKey(plugin.getClass())) {
                return;
            }
            added.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, dartExecutor));
        }

        @Override
        public void remove(Class<? extends FlutterPlugin> pluginClass) {
            FlutterPlugin plugin = added.remove(pluginClass);
            if (plugin != null) {
                plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(context, dartExecutor));
            }
        }

        @Override
        public boolean has(Class<? extends FlutterPlugin> pluginClass) {
            return added.containsKey(pluginClass);
        }
    }
}
