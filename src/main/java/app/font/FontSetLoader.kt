/*
 * Holders are put on FontManager before any font loads, so readers see sizes with a null typeface
 * until loading ends. awaitAll suspends until all four loads finish and rethrows if any throws,
 * which leaves the holders without typefaces and skips the log line.
 */
package app.font

import android.content.Context
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import config.TypographyConfig
import di.AppDependencies
import style.TypefaceHolder

/**
 * Creates the title, subtitle, body and button holders, loads their fonts in parallel and
 * falls back to the theme's heading or body typeface where a font could not be loaded.
 */
internal suspend fun loadFontSet(
    scope: CoroutineScope,
    config: TypographyConfig,
    context: Context
) {
    // fontSize stays null when the section or its size is absent.
    FontManager.titleHolder = TypefaceHolder(
        typeface = null,
        fontSize = config.title?.fontSize?.toFloat()
    )

    FontManager.subtitleHolder = TypefaceHolder(
        typeface = null,
        fontSize = config.subtitle?.fontSize?.toFloat()
    )

    FontManager.bodyHolder = TypefaceHolder(
        typeface = null,
        fontSize = config.body?.fontSize?.toFloat()
    )

    FontManager.buttonHolder = TypefaceHolder(
        typeface = null,
        fontSize = config.button?.fontSize?.toFloat()
    )

    // Results keep argument order, so indexes 0 to 3 are title, subtitle, body and button.
    val fonts = awaitAll(
        scope.async { FontManager.loadFont(context, config.title?.fontUrl, config.title?.fontName) },
        scope.async { FontManager.loadFont(context, config.subtitle?.fontUrl, config.subtitle?.fontName) },
        scope.async { FontManager.loadFont(context, config.body?.fontUrl, config.body?.fontName) },
        scope.async { FontManager.loadFont(context, config.button?.fontUrl, config.button?.fontName) }
    )

    val titleTypeface = fonts[0]
    val subtitleTypeface = fonts[1]
    val bodyTypeface = fonts[2]
    val buttonTypeface = fonts[3]

    val theme = AppDependencies.fontTheme

    // Title and subtitle fall back to the heading face, body and button to the body face; with no
    // theme they stay null.
    FontManager.titleHolder?.typeface = titleTypeface ?: theme?.heading
    FontManager.subtitleHolder?.typeface = subtitleTypeface ?: theme?.heading
    FontManager.bodyHolder?.typeface = bodyTypeface ?: theme?.body
    FontManager.buttonHolder?.typeface = buttonTypeface ?: theme?.body


    Logger.log("All fonts set: Title=${FontManager.titleHolder}, Subtitle=${FontManager.subtitleHolder}, Body=${FontManager.bodyHolder}, Button=${FontManager.buttonHolder}")
}
