// Stand-in: a class whose d(..) DeferredActionRunner kind 9 calls with null; what d does is not visible, so it is counted.
package f2;

public class a_2 {
    public int calls;

    public void d(Object value) {
        calls++;
    }
}
