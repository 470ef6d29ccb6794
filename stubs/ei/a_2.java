// Stand-in: kotlin's Function0 under its shrunk name.
package ei;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
