package mapplugin;

/** The map plug-in. */
public final class MapPlugin {

    /** What the plug-in lends its map views. */
    public interface ViewSupport {
    }
}
