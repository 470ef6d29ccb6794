// Stand-in: a holder whose nested s_2.a() DeferredActionRunner kind 27 calls; what a does is not visible, so it is counted.
package sg;

public final class f0_2 {

    public static class s_2 {
        public int calls;

        public void a() {
            calls++;
        }
    }
}
