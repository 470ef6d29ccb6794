// Stand-in: a streaming source's playlist tracker; refreshing a playlist asks its loader entry to load it.
package playlist

import android.net.Uri
import loading.PlaylistLoader

class MediaPlaylist(val uri: Uri)

class PlaylistTracker {
    var listener: Any? = null
    val entries = mutableMapOf<Uri, PlaylistLoader.Entry>()

    fun refresh(uri: Uri) = entries.getOrPut(uri) { PlaylistLoader.Entry() }.loadPlaylist(uri)
}

class PlaylistSource(val tracker: PlaylistTracker) {
    class TrackerListener(val owner: PlaylistSource)
}
