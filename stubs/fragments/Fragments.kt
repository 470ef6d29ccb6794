// Stand-in: a fragment manager's internals (operations, transition effects, view states); no real fragments.
package fragments

import android.util.Log
import android.view.View
import android.view.ViewGroup
import camera.CameraInstance
import camera.PreviewCallback

class Fragment(val view: View)

class EffectsController {
    class TransitionEffect
}

class FragmentManagerImpl(val container: ViewGroup) {
    val pendingOperations = mutableListOf<Operation>()

    enum class State(val visibility: Int) { REMOVED(View.GONE), VISIBLE(View.VISIBLE), GONE(View.GONE), INVISIBLE(View.INVISIBLE) }

    /** Completes once every one of its transition effects has completed. */
    open class Operation(vararg effects: EffectsController.TransitionEffect) {
        val effects = effects.toMutableList()
        var isComplete = false

        fun complete(effect: EffectsController.TransitionEffect) {
            effects.remove(effect)
            isComplete = effects.isEmpty()
        }
    }

    class FragmentStateOperation(val finalState: State, val fragment: Fragment) : Operation()
}

object FragmentDebug {
    fun isLoggingEnabled(level: Int) = Log.isLoggable("FragmentManager", level)
}

object TransitionHelper {
    /** Removes the view from its parent, or shows it in the container with the state's visibility. */
    fun applyState(state: FragmentManagerImpl.State, view: View, container: ViewGroup) {
        if (state == FragmentManagerImpl.State.REMOVED) {
            (view.parent as? ViewGroup)?.removeView(view)
            return
        }
        if (state == FragmentManagerImpl.State.VISIBLE && view.parent == null) container.addView(view)
        view.visibility = state.visibility
    }
}

/** Kind 17 asks the camera for a preview frame. */
class IndexedTask(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
    override fun run() {
        check(kind == 17) { "kind $kind" }
        (target as CameraInstance).requestPreviewFrame(argument as PreviewCallback)
    }
}
