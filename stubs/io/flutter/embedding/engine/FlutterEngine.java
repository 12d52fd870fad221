// Stand-in for the Flutter embedding's FlutterEngine (not served by any registry here): it holds the plugins
// and the messenger that plays the Dart side.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final Plugins plugins = new Plugins();

    public Plugins getPlugins() {
        return plugins;
    }

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    public class Plugins {
        private final List<FlutterPlugin> added = new ArrayList<>();
        private final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(messenger);

        /**
         * Flutter's registry skips a plugin class that is already added; this stub adds and
         * attaches it again.
         */
        public void add(FlutterPlugin plugin) {
            added.add(plugin);
            plugin.onAttachedToEngine(binding);
        }

        public void removeAll() {
            for (FlutterPlugin plugin : added) {
                plugin.onDetachedFromEngine(binding);
            }
            added.clear();
        }
    }
}
