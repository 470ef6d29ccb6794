// Stand-in: WorkManager's SettableFuture: it is set through complete(..).
package t5;

public final class c_2<V> extends a_2<V> {
}
