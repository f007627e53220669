// Flutter stand-in: sends each call as UTF-8 text.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        // Sends plain "method arguments" text, while Flutter encodes calls with the binary
        // StandardMethodCodec.
        String call = arguments == null ? method : method + " " + arguments;
        messenger.send(name, ByteBuffer.wrap(call.getBytes(StandardCharsets.UTF_8)));
    }
}
