// Stand-in: an image-compress plug-in's log switch.
package config

object LogConfig {
    var verbose = false
}
