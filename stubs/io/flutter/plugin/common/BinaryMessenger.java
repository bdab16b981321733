/*
 * Stand-in for Flutter's BinaryMessenger, which no registry serves: the link that carries encoded
 * messages to the Dart side by channel name. Only the member that BasicMessageChannel calls.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    /** Receives the encoded answer, or null when the Dart side answered nothing. */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    void send(String channel, ByteBuffer message, BinaryReply callback);
}
