// Stand-in: Flutter's standard message codec, the base of the plug-in's own codec.
package io.flutter.plugin.common;

/**
 * Encodes and decodes nothing here, unlike Flutter's StandardMessageCodec, which writes and reads
 * values.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
}
