// Stand-in: Flutter's platform view, a native view that the engine shows and later disposes.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
