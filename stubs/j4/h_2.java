// Stand-in: Room's MultiInstanceInvalidationClient: name a, tracker b, client id d, observer e, service f, callback g.
package j4;

public class h_2 {
    public String a;
    public g_2 b;
    public int d;
    public g_2.c_2 e;
    public f_2 f;
    public Object g;
}
