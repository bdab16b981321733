/*
 * Stand-in for the Flutter engine, which no registry serves: the Dart side of the channels. What
 * Dart code would answer is a handler set here per channel name; a channel with no handler answers
 * null, as Flutter does. Answers come back at once, on the sender's thread.
 */
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flutter's FlutterEngine needs a Context, runs Dart code and carries messages through
 * getDartExecutor(); this one takes no Context and is the messenger itself.
 */
public class FlutterEngine implements BinaryMessenger {

    /** The Dart side of one channel: takes the encoded message, gives the encoded answer or null. */
    public interface MessageHandler {
        ByteBuffer onMessage(ByteBuffer message);
    }

    private final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();

    /** Sets the handler of a channel; null takes it away. */
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        MessageHandler handler = handlers.get(channel);
        ByteBuffer answer = handler == null ? null : handler.onMessage(message);
        if (callback != null) {
            callback.reply(answer);
        }
    }
}
