// Stand-in: the image loader's lookup of the activity or fragment owning a view; all loads share one app-wide manager.
@file:Suppress("DEPRECATION")

package requestmanager

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import fragmentcompat.SupportActivity
import fragmentcompat.SupportFragment
import fragmentcompat.SupportFragmentManager

fun interface ActivityLoadHook {
    fun onLoadStarted()
}

fun interface ManagerFactory {
    fun create(context: Context, glide: Glide, lifecycle: Lifecycle?, manager: SupportFragmentManager, visible: Boolean): RequestManager
}

class RequestManagerLookup(glide: Glide, context: Context) {
    private val manager = RequestManager(glide, context)
    @JvmField val supportFragmentsByView = HashMap<View, SupportFragment>()
    @JvmField val fragmentsByView = HashMap<View, Fragment>()
    @JvmField val loadHook = ActivityLoadHook {}
    @JvmField val managerFactory = ManagerFactory { _, _, _, _, _ -> manager }

    /**
     * Every lookup returns the same manager here. Glide's RequestManagerRetriever gives each
     * activity or fragment its own manager, tied to its lifecycle.
     */
    fun forContext(context: Context) = manager

    fun forActivity(activity: Activity) = manager

    fun forSupportActivity(activity: SupportActivity) = manager

    fun forFragmentManager(activity: Activity, fragments: FragmentManager, fragment: Fragment, visible: Boolean) = manager

    fun collectFragments(fragments: FragmentManager, map: MutableMap<View, Fragment>) {
        for (fragment in fragments.fragments) fragment.view?.let {
            map[it] = fragment
            collectFragments(fragment.childFragmentManager, map)
        }
    }

    companion object {
        @JvmStatic
        fun findActivity(context: Context): Activity? =
            context as? Activity ?: (context as? ContextWrapper)?.let { findActivity(it.baseContext) }

        @JvmStatic
        fun collectSupportFragments(fragments: Collection<SupportFragment>, map: MutableMap<View, SupportFragment>) {
            for (fragment in fragments) fragment.view?.let {
                map[it] = fragment
                collectSupportFragments(fragment.childFragmentManager.fragments, map)
            }
        }
    }
}
