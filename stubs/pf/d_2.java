// Stand-in: a holder that passes what its source b gives to its sink c.
package pf;

public class d_2 {
    public a_2 b;
    public b_2 c;

    public interface a_2 {
        Object b();
    }

    public interface b_2 {
        void a(Object value);
    }
}
