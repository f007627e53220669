// Flutter stand-in.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
