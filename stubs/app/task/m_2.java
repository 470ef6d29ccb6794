// Stand-in: a class whose static a(..) DeferredActionRunner kind 0 calls; what a does is not visible, so it is counted.
package app.task;

public class m_2 {
    public int calls;

    public static void a(m_2 owner) {
        owner.calls++;
    }
}
