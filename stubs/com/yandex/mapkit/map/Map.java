// Stand-in: the map SDK's map; only its camera-move callback.
package com.yandex.mapkit.map;

public interface Map {
    interface CameraCallback {
        void onMoveFinished(boolean completed);
    }
}
