/*
 * Keeps what Flutter passes as public final fields and builds a FrameLayout that carries viewId as
 * its view id. getView hands back that layout until dispose drops it; after that it returns null.
 */
package mapplugin;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import io.flutter.plugin.platform.PlatformView;

import messaging.MessengerRegistry;

/**
 * One map view shown by Flutter: a view made for its context and id, released on dispose. The map
 * SDK's own view is native, so a plain container stands in its place.
 */
public final class MapPlatformView implements PlatformView {

    public final int viewId;

    public final MessengerRegistry messenger;

    public final Map args;

    public final MapPlugin.ViewSupport viewSupport;

    private View view;

    public MapPlatformView(int viewId, Context context, MessengerRegistry messenger, Map args,
            MapPlugin.ViewSupport viewSupport) {
        this.viewId = viewId;
        this.messenger = messenger;
        this.args = args;
        this.viewSupport = viewSupport;
        this.view = new FrameLayout(context);
        // Giving the layout viewId lets findViewById with the platform view's id reach it.
        this.view.setId(viewId);
    }

    @Override
    public final View getView() {
        return view;
    }

    @Override
    public final void dispose() {
        view = null;
    }
}
