// Stand-in: WorkManager's ListenableWorker: a_2 its result, b_2 its input data, d_2 its parameters, e_2 its factory.
package androidx.work;

import android.content.Context;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class c_2 {
    private final Context context;
    private final d_2 parameters;

    public c_2(Context context, d_2 parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public final Context getApplicationContext() {
        // Calls getApplicationContext() on the stored context each time, whereas WorkManager's
        // worker returns the context it was constructed with.
        return context.getApplicationContext();
    }

    public final UUID getId() {
        return parameters.id;
    }

    public final b_2 getInputData() {
        return parameters.inputData;
    }

    public final Executor getBackgroundExecutor() {
        return parameters.backgroundExecutor;
    }

    public final e_2 getWorkerFactory() {
        return parameters.workerFactory;
    }

    public abstract rb.b_2<a_2> startWork();

    public enum a_2 { SUCCESS, FAILURE, RETRY }

    public static final class b_2 {
        public final Map<String, Object> a;

        public b_2(Map<String, Object> values) {
            a = values;
        }
    }

    public static final class d_2 {
        public final UUID id;
        public final b_2 inputData;
        public final Executor backgroundExecutor;
        public final e_2 workerFactory;

        public d_2(UUID id, b_2 inputData, Executor backgroundExecutor, e_2 workerFactory) {
            this.id = id;
            this.inputData = inputData;
            this.backgroundExecutor = backgroundExecutor;
            this.workerFactory = workerFactory;
        }
    }

    /** Creates a worker by class name through its (Context, d_2) constructor; null when that fails. */
    public static class e_2 {

        public c_2 a(Context context, String className, d_2 parameters) {
            try {
                return Class.forName(className).asSubclass(c_2.class).getConstructor(Context.class, d_2.class)
                        .newInstance(context, parameters);
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
    }
}
