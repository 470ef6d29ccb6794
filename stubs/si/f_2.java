// Stand-in: kotlinx.coroutines' Flow under its shrunk name.
package si;

import kotlinx.coroutines.flow.Flow;

public interface f_2<T> extends Flow<T> {
}
