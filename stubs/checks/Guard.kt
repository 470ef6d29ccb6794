// Stand-in: a shrinker's null check.
package checks

import java.util.Objects

object Guard {
    fun inspect(value: Any?) {
        Objects.requireNonNull(value)
    }
}
