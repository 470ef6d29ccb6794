// Stand-in: the target of the runners' default kind; what g() does is not visible, so it is counted.
package ph;

public class d_2 {
    public int calls;

    public void g() {
        calls++;
    }
}
