/*
 * Builds the map platform views: each create call hands a new MapPlatformView the view id, the
 * context, the registry shared by every view of this factory and its creation settings.
 */
package mapplugin;

import android.content.Context;

import java.util.Map;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import messaging.Defaults;
import messaging.MessengerRegistry;

public final class MapViewFactory extends PlatformViewFactory {

    public final MessengerRegistry messenger;

    public final MapPlugin.ViewSupport creationParams;

    public MapViewFactory(MessengerRegistry messenger, MapPlugin.ViewSupport creationParams) {
        super(Defaults.INSTANCE);
        this.messenger = messenger;
        this.creationParams = creationParams;
    }

    @Override
    public final PlatformView create(Context context, int viewId, Object args) {
        // args must be a Map or null, or the cast throws ClassCastException.
        return new MapPlatformView(viewId, context, this.messenger, (Map) args, this.creationParams);
    }
    
}
