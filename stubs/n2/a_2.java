// Stand-in: kotlin.jvm.internal.Intrinsics under its shrunk name and members; each hands on to the real one. Also
// the lifecycle extensions merged into it: w(vm) is viewModelScope, v(owner).d(block) launches when started.
package n2;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class a_2 {

    private a_2() {
    }

    public static void l(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void k(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void i(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void H(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static CoroutineScope w(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static StartedScope v(LifecycleOwner owner) {
        return new StartedScope(LifecycleOwnerKt.getLifecycleScope(owner));
    }

    public static final class StartedScope {
        private final LifecycleCoroutineScope scope;

        StartedScope(LifecycleCoroutineScope scope) {
            this.scope = scope;
        }

        public Job d(Function2 block) {
            return scope.launchWhenStarted(block);
        }
    }
}
