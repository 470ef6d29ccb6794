// Stand-in: androidx.core's FontsContractCompat.FontInfo: the font's URI (a) and its result code (e).
package m0;

import android.net.Uri;

public class m_2 {
    public Uri a;
    public int e;
}
