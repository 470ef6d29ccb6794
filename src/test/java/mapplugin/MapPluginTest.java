/*
 * Covers two pieces of the map plugin. CameraCallbackAdapter passes each onMoveFinished flag
 * straight to the wrapped consumer, in call order. MapViewFactory.create builds a new
 * MapPlatformView on every call, keeping the view id, the args object, the messenger and the view
 * support. The Android view takes the requested id and the caller's context. dispose drops the
 * view, null args pass through, and args that are not a Map fail with ClassCastException.
 */
package mapplugin;

import static org.junit.Assert.*;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import messaging.MessengerRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapPluginTest {

    @Test
    public void cameraCallbackPassesTheCompletedFlagOn() {
        List<Boolean> seen = new ArrayList<>();
        CameraCallbackAdapter adapter = new CameraCallbackAdapter(seen::add);
        adapter.onMoveFinished(true);
        adapter.onMoveFinished(false);
        assertEquals(List.of(true, false), seen);
    }

    @Test
    public void factoryMakesANewViewPerRequest() {
        Context context = RuntimeEnvironment.getApplication();
        // Empty anonymous implementations are enough here: the factory's output is only compared
        // with them by identity.
        MessengerRegistry messenger = new MessengerRegistry() { };
        MapPlugin.ViewSupport support = new MapPlugin.ViewSupport() { };
        MapViewFactory factory = new MapViewFactory(messenger, support);
        Map<String, Object> args = Map.of("zoom", 3);

        MapPlatformView first = (MapPlatformView) factory.create(context, 4, args);
        MapPlatformView second = (MapPlatformView) factory.create(context, 5, null);
        assertEquals(4, first.viewId);
        assertSame(args, first.args);
        assertSame(messenger, first.messenger);
        assertSame(support, first.viewSupport);
        assertEquals(4, first.getView().getId());
        assertSame(context, first.getView().getContext());
        assertNotSame(first.getView(), second.getView());
        assertNull(second.args);
        first.dispose();
        assertNull(first.getView());
        assertThrows(ClassCastException.class, () -> factory.create(context, 6, "not a map"));
    }
}
