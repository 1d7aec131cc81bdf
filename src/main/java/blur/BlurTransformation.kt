/*
 * Shrinks the source into a pooled ARGB_8888 bitmap, then blurs that copy's pixel array by
 * alternating horizontal and vertical box passes through a scratch buffer. The result keeps the
 * reduced size: a 400x300 image with sampling 4 comes back 100x75. radius and sampling are mutable
 * and feed the cache key, equals and hashCode, so instances with equal settings count as the same
 * transformation.
 */
package blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that scales the image down by [sampling] and blurs it with [radius]
 * (a box blur run three times, close to a gaussian).
 */
class BlurTransformation : BitmapTransformation() {

    var radius: Int = 25

    var sampling: Int = 1

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A sampling of 0 or below acts as 1, and each side is at least one pixel: a 5x3 image
        // with sampling 4 becomes 1x1 rather than 1x0.
        val scale = sampling.coerceAtLeast(1)
        val width = (toTransform.width / scale).coerceAtLeast(1)
        val height = (toTransform.height / scale).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Drawing the full-size source under a 1/scale scale, with bitmap filtering, produces the
        // downsampled copy.
        canvas.scale(1f / scale, 1f / scale)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.setBitmap(null)
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = radius.coerceAtLeast(0)
        // A radius of 0 or below skips blurring, so only the downsampled copy is returned.
        if (r > 0) {
            val buffer = IntArray(pixels.size)
            // Each round blurs rows from pixels into buffer, then columns from buffer back into
            // pixels, so the final result is in pixels for setPixels.
            repeat(3) {
                boxBlur(pixels, buffer, width, height, r, true)
                boxBlur(buffer, pixels, width, height, r, false)
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * One pass of a running-sum box blur along rows (horizontal) or columns; edge pixels repeat.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        // Number of samples averaged per output pixel: r = 2 averages 5.
        val window = 2 * r + 1
        for (line in 0 until lines) {
            val start = if (horizontal) line * width else line
            val step = if (horizontal) 1 else width
            var a = 0
            var red = 0
            var green = 0
            var blue = 0
            // Primes the sums for position 0; indices below 0 are clamped, so the first pixel is
            // counted r + 1 times.
            for (i in -r..r) {
                val p = src[start + i.coerceIn(0, length - 1) * step]
                // ushr keeps alpha unsigned; shr would sign-extend any alpha above 127 into a
                // negative sum.
                a += p ushr 24
                red += (p shr 16) and 0xFF
                green += (p shr 8) and 0xFF
                blue += p and 0xFF
            }
            for (i in 0 until length) {
                dst[start + i * step] = ((a / window) shl 24) or ((red / window) shl 16) or
                        ((green / window) shl 8) or (blue / window)
                // Slides the window for position i + 1 by dropping the pixel at i - r and adding
                // the one at i + r + 1, both clamped to the line.
                val out = src[start + (i - r).coerceIn(0, length - 1) * step]
                val inp = src[start + (i + r + 1).coerceIn(0, length - 1) * step]
                a += (inp ushr 24) - (out ushr 24)
                red += ((inp shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                green += ((inp shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                blue += (inp and 0xFF) - (out and 0xFF)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // radius and sampling go into the key so that different settings are cached separately.
        messageDigest.update("blur.BlurTransformation$radius$sampling".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation && other.radius == radius && other.sampling == sampling
    }

    override fun hashCode(): Int {
        // Agrees with equals, though unequal settings can share a hash: radius 0 with sampling 100
        // and radius 1 with sampling 0 both add 1000.
        return "blur.BlurTransformation".hashCode() + radius * 1000 + sampling * 10
    }
}
