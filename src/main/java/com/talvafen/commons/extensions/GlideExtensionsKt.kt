/*
 * Chainable Glide options for the app's image views: a crossfade, automatic disk caching, a
 * shimmer placeholder with a themed error image, and rounded-corner crops at 16, 10 or 6 dp. Each
 * extension applies its options to the receiver and returns it, so calls can be chained, and the
 * larger presets are built from the smaller ones. loadOfflineImage checks the app's files
 * directory for a stored album image first and otherwise hands Glide the name itself.
 */
@file:JvmName("GlideExtensionsKt")

package com.talvafen.commons.extensions

import android.content.Context
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.talvafen.commons.BALTheme
import com.talvafen.commons.R
import com.talvafen.commons.utils.BALDensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

import java.io.File

/**
 * The cast lets the Drawable-typed crossfade options fit a builder of any T; the warning is
 * suppressed because the compiler cannot check it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> RequestBuilder<T>.crossFade(): RequestBuilder<T> =
    apply(transition(DrawableTransitionOptions.withCrossFade() as TransitionOptions<*, in T>))

// Returns the locally stored copy of an album image, or null when it was never downloaded.
private fun getOfflineImageFile(context: Context, albumId: Int, imageName: String): File? {
    // The file name comes from imageName.hashCode(), so the same name always maps to the same file
    // under offline_images/album_<albumId>.
    val fileName = "img_${imageName.hashCode()}.jpg"
    val albumDir = File(context.filesDir, "offline_images/album_${albumId}")
    val file = File(albumDir, fileName)
    return if (file.exists()) file else null
}

fun loadOfflineImage(context: Context, albumId: Int, imageName: String?, imageView: ImageView) {
    // A null or empty name loads only the themed fallback drawable, with no shimmer, caching or
    // crossfade, and stops there.
    if (imageName.isNullOrEmpty()) {
        Glide.with(context)
            .load(fallbackImageByTheme())
            .into(imageView)
        return
    }

    val offlineFile = getOfflineImageFile(context, albumId, imageName)
    // This is either the stored File or the raw name string, which Glide then resolves itself.
    val source: Any = offlineFile ?: imageName

    Glide.with(context)
        .load(source)
        .shimmerCoverImage(context)
        .into(imageView)
}

/**
 * The choice follows BALTheme.isLight(). shimmerPlaceHolder also uses it as the error image.
 */
fun fallbackImageByTheme(): Int {
    return if (BALTheme.isLight()) R.drawable.fallback_placeholder_rectangle
    else R.drawable.fallback_placeholder_rectangle_night
}

/**
 * thumbnail(0.1f) first shows a copy at 10% of the full size while the full image loads.
 */
fun <T> RequestBuilder<T>.fast(): RequestBuilder<T> = apply(thumbnail(0.1f))

fun <T> RequestBuilder<T>.memoryTreatment(): RequestBuilder<T> =
    apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))

/**
 * The steps run in order: centre crop, shimmer placeholder with the themed error image, AUTOMATIC
 * disk caching, then crossfade.
 */
fun <T> RequestBuilder<T>.shimmerCoverImage(context: Context): RequestBuilder<T> =
    apply(
        centerCrop()
            .shimmerPlaceHolder(context, baseAlpha = 1.0f, highlightAlpha = 0.9f)
            .memoryTreatment()
            .crossFade()
    )

fun <T> RequestBuilder<T>.shimmerPlaceHolder(
    context: Context,
    baseAlpha: Float = 1f,
    highlightAlpha: Float = 0.9f
): RequestBuilder<T> = run {
    // The shimmer moves from the secondary to the primary background colour over 1800 ms. Because
    // auto-start is on, it animates as soon as Glide shows it as the placeholder.
    val shimmer = Shimmer.ColorHighlightBuilder()
        .setDuration(1800)
        .setBaseColor(ContextCompat.getColor(context, R.color.balBgSecondary))
        .setBaseAlpha(baseAlpha)
        .setHighlightColor(ContextCompat.getColor(context, R.color.balBgPrimary))
        .setHighlightAlpha(highlightAlpha)
        .setDirection(0)
        .setAutoStart(true)
        .build()

    val shimmerDrawable = ShimmerDrawable().apply {
        setShimmer(shimmer)
    }

    // Setting the error image here means every builder with a shimmer placeholder also shows the
    // theme fallback when a load fails.
    apply(
        placeholder(shimmerDrawable)
            .error(fallbackImageByTheme())
    )
}

fun <T> RequestBuilder<T>.playlistCover(): RequestBuilder<T> = apply(memoryTreatment().crossFade())

/**
 * CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap. The 16 dp
 * radius is turned into pixels on each call.
 */
fun <T> RequestBuilder<T>.roundCover(): RequestBuilder<T> = apply(
    memoryTreatment()
        .transform(CenterCrop(), RoundedCorners(BALDensityUtils.dpToPx(16)))
)

/**
 * CenterInside scales the whole image to fit without cropping, then rounds its corners.
 */
fun <T> RequestBuilder<T>.roundCoverCenterInside(): RequestBuilder<T> = apply(
    memoryTreatment()
        .transform(CenterInside(), RoundedCorners(BALDensityUtils.dpToPx(16)))
)

fun <T> RequestBuilder<T>.roundMediumCover(): RequestBuilder<T> = apply(
    memoryTreatment()
        .transform(CenterCrop(), RoundedCorners(BALDensityUtils.dpToPx(10)))
)

fun <T> RequestBuilder<T>.roundSmallCover(): RequestBuilder<T> = apply(
    memoryTreatment()
        .transform(CenterCrop(), RoundedCorners(BALDensityUtils.dpToPx(6)))
)

/**
 * This preset sets no disk cache strategy; it only adds the crossfade and the 10% thumbnail.
 */
fun <T> RequestBuilder<T>.songCover(): RequestBuilder<T> = apply(crossFade().fast())
