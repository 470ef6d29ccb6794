// Stand-in: an owner whose executor d takes posted tasks (b).
package q8;

public class j_2 {
    public a_2 d;

    public interface a_2 {
        void b(Runnable task);
    }
}
