// Stand-in for Flutter's BinaryMessenger (not served by any registry here). It plays the Dart side: call()
// invokes a method on a channel and gives back the reply as text, and each method that the platform invokes
// on Dart is kept in toDart and printed. Arguments go as objects, not encoded bytes.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    public final List<String> toDart = new ArrayList<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    void invokeOnDart(String channel, String method, Object arguments) {
        String call = method + " " + arguments;
        toDart.add(call);
        System.out.println("dart <- " + channel + " " + call);
    }

    /** Replies "success VALUE", "error CODE MESSAGE", "notImplemented", "no reply" or "no handler". */
    public String call(String channel, String method, Map<String, Object> arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return "no handler";
        }
        String[] reply = {"no reply"};
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object value) {
                reply[0] = "success " + value;
            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply[0] = "error " + errorCode + " " + errorMessage;
            }

            public void notImplemented() {
                reply[0] = "notImplemented";
            }
        };
        // Flutter answers a throwing handler with code "error" and the exception's getMessage().
        // This stub's message is toString(), with the class name first.
        try {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            // As Flutter does, a handler that throws is answered with an error.
            result.error("error", e.toString(), null);
        }
        return reply[0];
    }
}
