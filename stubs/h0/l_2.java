// Stand-in: androidx.core's TypefaceCompatUtil: e(..) maps a content URI's file read-only.
package h0;

import android.content.Context;
import android.net.Uri;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class l_2 {

    public static ByteBuffer e(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Non-file streams give null here, unlike androidx.core, which maps the file
            // descriptor.
            if (!(in instanceof FileInputStream file)) {
                return null;
            }
            FileChannel channel = file.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
