// Stand-in: Flutter's TextureRegistry; a_2 its frame-consumed listener.
package io.flutter.view;

public interface TextureRegistry {

    interface a_2 {
        void a();
    }
}
