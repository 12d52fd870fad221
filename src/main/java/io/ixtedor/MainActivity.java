package io.ixtedor;

import io.ixtedor.aliyun.push.PushPlugin;
import io.ixtedor.plugins.application.ApplicationPlugin;
import io.flutter.embedding.android.e_2;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public final class MainActivity extends e_2 {
    // Registers the generated plugins and the app's own plugins with the engine.
    @Override public void z(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        flutterEngine.p().i(new PushPlugin());
        // A new ApplicationPlugin is created on every call, holding both the application and this
        // activity instance.
        flutterEngine.p().i(new ApplicationPlugin(getApplication(), this));
    }
}
