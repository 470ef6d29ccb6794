// Stand-in: emoji2's EmojiCompat; h_2 is its metadata repo loader callback (loaded or failed).
package androidx.emoji2.text;

public final class c_2 {

    public interface h_2 {
        void b(androidx.emoji2.text.h_2 repo);

        void a(Throwable failure);
    }
}
