// Stand-in: the image loader's view of support-library activities and fragments (nothing here creates one).
package fragmentcompat

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle

abstract class SupportActivity : Activity() {
    abstract val supportFragmentManager: SupportFragmentManager
}

interface SupportFragmentManager {
    val fragments: List<SupportFragment>
}

abstract class SupportFragment {
    @JvmField var lifecycle: Lifecycle? = null
    @JvmField var view: View? = null
    abstract val context: Context?
    abstract val activity: Activity?
    abstract val childFragmentManager: SupportFragmentManager
    abstract val isAdded: Boolean
    abstract val isHidden: Boolean
}
