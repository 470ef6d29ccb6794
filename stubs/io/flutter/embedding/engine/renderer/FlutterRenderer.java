// Stand-in: Flutter's FlutterRenderer (a renderer, not rebuilt); d_2 its texture entry with a frame-consumed listener e.
package io.flutter.embedding.engine.renderer;

import io.flutter.view.TextureRegistry;

public class FlutterRenderer {

    public static class d_2 {
        public TextureRegistry.a_2 e;
    }
}
