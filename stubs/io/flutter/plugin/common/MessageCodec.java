// Stand-in: Flutter's message codec type (the engine encodes and decodes; nothing here calls it).
package io.flutter.plugin.common;

/**
 * Declares no methods, unlike Flutter's MessageCodec, which declares encodeMessage and
 * decodeMessage.
 */
public interface MessageCodec<T> {
}
