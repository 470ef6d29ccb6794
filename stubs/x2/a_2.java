// Stand-in: a pending-count holder: m pending, d told when the count reaches zero.
package x2;

public class a_2 {
    public int m;
    public b_2 d;

    public interface b_2 {
        void a();
    }
}
