// Stand-in: media3's MediaPeriod; a_2 its callback, asked to continue loading.
package q2;

public interface h0_2 {

    interface a_2 {
        void a(h0_2 source);
    }
}
