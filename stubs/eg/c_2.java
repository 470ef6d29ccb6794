// Stand-in: a holder whose nested f_2.b() the runners call; what b does is not visible, so it is counted.
package eg;

public final class c_2 {

    public static class f_2 {
        public int calls;

        public void b() {
            calls++;
        }
    }
}
