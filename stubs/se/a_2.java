// Stand-in: a class with a flag b, cleared before its a() runs; what a does is not visible, so it is counted.
package se;

public class a_2 {
    public boolean b;
    public int calls;

    public void a() {
        calls++;
    }
}
