// Stand-in: se.a_2's inner runnable, holding its outer object.
package se;

public class a_2$b {
    public a_2 this$0;
}
