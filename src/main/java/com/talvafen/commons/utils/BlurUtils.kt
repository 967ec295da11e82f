/*
 * Blurs cover images and shows them behind other content. loadSongCover fetches a URL as a bitmap
 * with Glide, and its listener hands the bitmap to blur. blur runs applyBlur off the main thread,
 * then loads the original into an optional ImageView and the blurred copy into the next child of a
 * ViewSwitcher before flipping to it. applyBlur shrinks, blurs and tints the bitmap through a
 * RenderScript context that the caller supplies and keeps owning.
 */
package com.talvafen.commons.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.widget.ImageView
import android.widget.ViewSwitcher
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.commons.extensions.roundCover
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("unused")
object BlurUtils {

    /**
     * Returns null for null input; otherwise the result is 40% of the source size, e.g. 1000x500
     * becomes 400x200, so the blur works on fewer pixels.
     */
    fun applyBlur(image: Bitmap?, renderScript: RenderScript, color: Int? = null): Bitmap? {
        if (image == null) {
            return null
        }

        val width = (image.width * 0.4f).roundToInt()
        val height = (image.height * 0.4f).roundToInt()
        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        val input = Allocation.createFromBitmap(renderScript, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        val output = Allocation.createTyped(renderScript, input.type)

        val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        script.setRadius(23f)
        script.setInput(input)
        script.forEach(output)

        // This second scaled copy only serves as a destination buffer of the same size as the
        // allocation; its pixels are overwritten by copyTo.
        val outputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        output.copyTo(outputBitmap)

        // Native RenderScript resources created in this call are released here, while the
        // RenderScript context itself is left for the caller to destroy.
        inputBitmap.recycle()
        input.destroy()
        output.destroy()
        script.destroy()

        val canvas = Canvas(outputBitmap)
        val paint = Paint(Color.BLACK)
        // LightingColorFilter multiplies each RGB channel by the matching channel of the
        // multiplier and adds nothing, so a passed color tints and darkens the blur, and a fixed
        // default multiplier is used otherwise; drawing the bitmap onto a canvas over itself
        // applies the filter in place.
        paint.colorFilter = if (color == null) LightingColorFilter(-0x808081, 0x00000000) else LightingColorFilter(color, 0x00000000)

        canvas.drawBitmap(outputBitmap, Matrix(), paint)

        return outputBitmap
    }

    fun loadSongCover(
        coverUrl: String?,
        context: Context?,
        requestOptions: BaseRequestOptions<*> = RequestOptions(),
        requestOptionsBlur: BaseRequestOptions<*> = RequestOptions(),
        imageView: ImageView? = null,
        imgBlur: View,
        rs: RenderScript? = null,
    ) {
        // Nothing happens when the URL or the context is null.
        if (coverUrl != null) {
            context?.let {
                Glide.with(it)
                    .asBitmap()
                    .apply(requestOptions)
                    .memoryTreatment()
                    .load(coverUrl)
                    .listener(object : RequestListener<Bitmap> {
                        // Both callbacks return false so Glide still completes its own handling;
                        // the loaded bitmap is consumed only in onResourceReady, since submit()
                        // has no view target.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean,
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // When no RenderScript is passed, a new one is created from the
                            // context for this cover.
                            blur(resource, imageView, imgBlur, requestOptionsBlur, rs ?: RenderScript.create(it))
                            return false
                        }
                    })
                    .submit()
            }
        }
    }

    /**
     * Runs on GlobalScope, so the work is not tied to any view or screen lifecycle, and the
     * returned Job is the only way to cancel it.
     */
    fun blur(
        originalBitmap: Bitmap?,
        imageView: ImageView? = null,
        imgBlur: View,
        requestOptionsBlur: BaseRequestOptions<*>,
        renderScript: RenderScript,
    ): Job = GlobalScope.launch(Dispatchers.IO) {
        val bitmap = applyBlur(originalBitmap, renderScript)
        withContext(Dispatchers.Main) {
            // imgBlur must be a ViewSwitcher whose hidden child is an ImageView; otherwise these
            // casts throw ClassCastException on the main thread.
            val view = (imgBlur as ViewSwitcher).nextView as ImageView
            imageView?.let {
                Glide.with(view.context)
                    .asBitmap()
                    .memoryTreatment()
                    .roundCover()
                    .load(originalBitmap)
                    .into(it)
            }
            Glide.with(view.context)
                .asBitmap()
                .apply(requestOptionsBlur)
                .memoryTreatment()
                .load(bitmap)
                .into(view)
            // The blurred load is started into the hidden child before switching, so the swap
            // reveals the new cover instead of the one already shown.
            imgBlur.showNext()
        }
    }
}
