// Stand-in: kotlin's Function1 under its shrunk name.
package ei;

public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
