/*
 * Adapts the map's camera callback to a messaging listener: each onMoveFinished call passes its
 * completed flag unchanged to the stored listener.
 */
package mapplugin;

import com.yandex.mapkit.map.Map;

import messaging.Channel.MoveFinishedListener;

public final class CameraCallbackAdapter implements Map.CameraCallback {

    public final MoveFinishedListener listener;

    public CameraCallbackAdapter(MoveFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMoveFinished(boolean completed) {
        listener.accept(completed);
    }

}
