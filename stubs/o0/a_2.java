// Stand-in: androidx.core's Consumer, under its shrunk name.
package o0;

public interface a_2<T> {
    void accept(T value);
}
