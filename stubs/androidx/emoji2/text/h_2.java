// Stand-in: emoji2's MetadataRepo: the emoji typeface and its metadata table.
package androidx.emoji2.text;

import android.graphics.Typeface;
import java.nio.ByteBuffer;

public final class h_2 {
    public final Typeface a;
    public final ByteBuffer b;

    public h_2(Typeface typeface, ByteBuffer metadata) {
        a = typeface;
        b = metadata;
    }
}
