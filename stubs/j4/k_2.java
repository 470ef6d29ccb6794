// Stand-in: a Room class that holds an action a (DeferredActionRunner kind 18).
package j4;

public class k_2 {
    public i.a_2 a;
}
