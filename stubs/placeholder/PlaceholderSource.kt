// Stand-in: a media player's placeholder source id.
package placeholder

object PlaceholderSource {
    val placeholderId = Any()
}
