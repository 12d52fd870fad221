// Stand-in for the class that the Flutter tool generates from the pubspec's plugins. This repo holds no
// pubspec plugins, so it registers none.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
