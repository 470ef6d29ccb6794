// Stand-in: a streaming source's playlist loader; an entry records the loads asked of it and fetches nothing.
package loading

import android.net.Uri

class PlaylistLoader {
    class Entry {
        var loadPending = false
        val loadedUris = mutableListOf<Uri>()

        fun loadPlaylist(uri: Uri) {
            loadedUris += uri
        }
    }
}
