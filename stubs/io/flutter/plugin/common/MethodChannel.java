// Stand-in for the Flutter engine's MethodChannel: hands each invokeMethod to the receiver the host sets.
package io.flutter.plugin.common;

import java.util.function.BiConsumer;

public class MethodChannel {
    public BiConsumer<String, Object> receiver;

    public void invokeMethod(String method, Object arguments) {
        // Calls the receiver at once on the caller's thread in this stub, unlike Flutter, which
        // sends the call to Dart through its messenger.
        receiver.accept(method, arguments);
    }
}
