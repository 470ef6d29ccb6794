// Stand-in: androidx.core's TypefaceCompat, its implementation being the class itself.
package h0;

import android.content.Context;
import android.graphics.Typeface;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class e_2 {
    public static final e_2 a = new e_2();

    // Copies the first font to a cache file and loads the Typeface from it; null when that fails.
    public Typeface b(Context context, m0.m_2[] fonts, int style) {
        File file = null;
        // The style is ignored and the first font is taken, unlike androidx's TypefaceCompat,
        // which picks the font closest to the requested weight and italics.
        try (InputStream in = context.getContentResolver().openInputStream(fonts[0].a)) {
            file = File.createTempFile("font", null, context.getCacheDir());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Typeface.createFromFile(file);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }
}
