// Stand-in: the image loader's letter avatar: a text centred on a coloured shape.
package avatar

import android.graphics.*
import android.graphics.drawable.Drawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape

class LetterAvatarDrawable(builder: Builder) : Drawable() {
    class Builder {
        @JvmField var shape: Shape = RectShape()
        @JvmField var color = 0
        @JvmField var text = ""
    }

    val text = builder.text
    val color = builder.color
    private val shape = builder.shape
    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.WHITE
        it.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        shape.resize(width, height)
        textPaint.textSize = minOf(width, height) / 2
        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        shape.draw(canvas, shapePaint)
        canvas.drawText(text, width / 2, (height - textPaint.ascent() - textPaint.descent()) / 2, textPaint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        shapePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        shapePaint.colorFilter = filter
        textPaint.colorFilter = filter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
