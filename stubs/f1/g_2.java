// Stand-in: emoji2's flatbuffer MetadataList reader (a font-table parser, not rebuilt): it keeps the table's bytes.
package f1;

import java.nio.ByteBuffer;

public final class g_2 {

    public static ByteBuffer a(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }
}
