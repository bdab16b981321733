/*
 * Stand-in for Flutter's BasicMessageChannel, which no registry serves: sends a message on a named
 * channel through a BinaryMessenger, encoded with its codec, and decodes the answer for the reply.
 */
package io.flutter.plugin.common;

/**
 * Flutter's class also has setMessageHandler for messages from Dart; this one can only send.
 */
public class BasicMessageChannel<T> {

    public interface Reply<T> {
        void reply(T reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }
}
