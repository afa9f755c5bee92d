/*
 * Draws a cover as one rectangle filling the bounds. The paint is a bundled cover image, scaled to
 * the bounds, multiplied by a diagonal gradient of the given colors. The colors are parsed once in
 * init. The shaders and paint are rebuilt on each bounds change, and only when resources is
 * non-null. draw only uses the last paint built.
 */
package app.ui.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.Log
import com.ketabonline.R

class GradientCoverDrawable(
    colorsStr: List<String>,
    private val resources: Resources?
) : Drawable() {
    /**
     * Parsed at construction. A malformed color string makes Color.parseColor throw
     * IllegalArgumentException, so the drawable is never created.
     */
    private val colors: IntArray
    private val bounds = RectF()
    /**
     * These lateinit fields are assigned only in onBoundsChange's resources block. Reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var imageShader: BitmapShader
    private lateinit var gradientShader: LinearGradient
    private lateinit var composeShader: ComposeShader
    private lateinit var shaderPaint: Paint

    init {
        colors = colorsStr.map { Color.parseColor(it) }.toIntArray()
    }

    override fun draw(canvas: Canvas) {
        Log.d("cover", "draw: $bounds")
        // Throws if bounds have never been set or if resources is null, because shaderPaint is
        // still unassigned.
        canvas.drawRect(bounds, shaderPaint)
    }

    /**
     * Alpha and color filters are ignored, and getOpacity reports OPAQUE whatever the colors are.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds.set(bounds)
        Log.d("cover", "onBoundsChange: ${this.bounds}")
        resources?.let {
            val width = this.bounds.width().toInt()
            val height = this.bounds.height().toInt()
            // The first decode is stored in CoverImageHolder, so later instances reuse it. If
            // decodeResource returns null, the !! throws.
            val coverImage =
                CoverImageHolder.coverImage ?: BitmapFactory.decodeResource(
                    it,
                    R.drawable.boook_cover_crop
                )!!.also {
                    CoverImageHolder.coverImage = it
                }
            // The bounds are truncated to ints, so a width or height below 1 makes
            // createScaledBitmap throw IllegalArgumentException. Passing false means no bilinear
            // filtering.
            val backGroundImg = Bitmap.createScaledBitmap(
                coverImage,
                width,
                height,
                false
            )
            // The shader has no local matrix, so the bitmap sits at the canvas origin and not at
            // bounds.left/top. For offset bounds, MIRROR supplies the pixels.
            imageShader = BitmapShader(
                backGroundImg,
                Shader.TileMode.MIRROR,
                Shader.TileMode.MIRROR
            )
            // Runs from bottom-left to top-right. With null positions the colors are spaced
            // evenly, and LinearGradient needs at least two of them.
            gradientShader = LinearGradient(
                this.bounds.left,
                this.bounds.bottom,
                this.bounds.right,
                this.bounds.top,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
            // MULTIPLY takes the product of each channel. A white gradient stop leaves the image
            // unchanged, and darker stops darken it.
            composeShader = ComposeShader(
                imageShader,
                gradientShader,
                PorterDuff.Mode.MULTIPLY
            )
            shaderPaint = Paint().apply {
                shader = composeShader
            }
        }
    }
}
