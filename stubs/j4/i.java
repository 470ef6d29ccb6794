// Stand-in: a Room class that holds an action a; a_2 is that action's type (DeferredActionRunner kinds 17 and 18).
package j4;

public class i {
    public a_2 a;

    public interface a_2 {
        void a();
    }
}
