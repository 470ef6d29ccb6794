// Stand-in: an image-compress plug-in's EXIF reader; androidx.exifinterface reads the orientation.
package exif

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

class ExifReader(input: InputStream) {
    private val exif = ExifInterface(input)

    fun rotationDegrees() = exif.rotationDegrees
}
