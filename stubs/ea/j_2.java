// Stand-in: a one-shot result sink; b(..) takes the result, which is not otherwise visible, so it is counted.
package ea;

public class j_2 {
    public int calls;

    public void b(Object result) {
        calls++;
    }
}
