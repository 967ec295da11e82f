/*
 * Renders one hero banner from the first item of a section, taken either from a timeline Highlight
 * or from a remote news DisplayHighlight. setup picks the source: remote sections use cached news
 * or fetch it behind a shimmer, and other sections map section.items. Either path converts the
 * item to a HeroItem stored in heroItem and calls showHero. showHero derives imageShape, then
 * sizes and loads the image, places the logo, binds the click, sets margins and colours the blend
 * views, all from heroItem and imageShape. Article and playlist clicks go through an access guard
 * before navigating, and other clicks open targetUrl externally.
 */
package com.talvafen.panther.sdk.feature.sections.ui.hero

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.findNavController
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.HeroItem
import com.talvafen.commons.api.pojo.response.timeline.Highlight
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.shimmerPlaceHolder
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.commons.ui.widget.getRemoteNews
import com.talvafen.panther.sdk.databinding.HeroHeaderLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import com.talvafen.panther.sdk.ui.fragment.homefragment.RemoteNewsHelper
import com.bumptech.glide.Glide
import timber.log.Timber

class HeroHeaderSectionView(
    context: Context
) : BALSectionsView(context) {

    private lateinit var binding: HeroHeaderLayoutBinding

    private var heroItem: HeroItem? = null
    /**
     * Holds "rectangle" or "square" once showHero has run; the size helpers read it, so it must be
     * set before they are called.
     */
    private var imageShape: String = "rectangle"

    /**
     * Read once when the view is built, with an empty-string default, so a later change to the
     * stored user type is not seen by this instance.
     */
    val userType: String? =
        BALSharedPreferencesManager.read("user_type", "")

    init {
        // Inflated and attached to this view in init, so the binding exists before setup or any
        // helper touches it.
        binding = HeroHeaderLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun setup(section: Section) {
        super.setup(section)

        // Remote sections never look at section.items and return early, whatever the fetch
        // outcome.
        if (section.isRemoteSection) {
            val remoteNews = RemoteNewsHelper.getRemoteNewsForSection(section.id)
            // Cached news is shown at once without a network call; only the first entry becomes
            // the hero.
            if (!remoteNews.isNullOrEmpty()) {
                heroItem = remoteNews.first().toHeroItemFromDisplay()
                showHero()
            } else {
                showShimmer()
                // The shimmer stays up until a callback fires; an empty result or an error hides
                // the whole root instead of showing a hero.
                getRemoteNews(
                    onSuccess = { remoteNewsItems ->
                        hideShimmer()
                        if (remoteNewsItems.isNotEmpty()) {
                            heroItem = remoteNewsItems.first().toHeroItemFromDisplay()
                            showHero()
                        } else {
                            binding.root.gone()
                        }
                    },
                    onError = {
                        hideShimmer()
                        binding.root.gone()
                    }
                )
            }
            return
        }

        val items = section.items
        // Null or empty items hide the view; when there are several, only the first is used.
        if (items.isNullOrEmpty()) {
            binding.root.gone()
            return
        }

        heroItem = items.first().toHeroItem()
        showHero()
    }

    private fun Highlight.toHeroItem(): HeroItem {
        return HeroItem(
            id = id,
            targetId = target_id,
            targetUrl = target_url,
            type = type,
            buttons = buttons,
            imageUrl = image_url,
            logoUrl = logo_url,
            title = title,
            leadText = lead_text,
            imageLandscapeUrl = image_landscape_url,
            imageSquareUrl = image_square_url,
            imageOrientation = image_orientation,
            scalingAnchor = scaling_anchor,
            backgroundColor = background_color
        )
    }

    /**
     * A null or empty imageUrl falls back to ogImageUrl for both image fields, and the fixed
     * "landscape" orientation makes showHero always choose the rectangle shape for these items.
     */
    private fun DisplayHighlight.toHeroItemFromDisplay(): HeroItem {
        // Maps a remote news item onto HeroItem as a landscape article;
        // fields it does not provide stay null.
        return HeroItem(
            id = id.toString(),
            targetId = id,
            targetUrl = externalUrl,
            type = "article",
            buttons = null,
            imageUrl = imageUrl?.takeIf { it.isNotEmpty() } ?: ogImageUrl,
            logoUrl = null,
            title = title,
            leadText = subTitle,
            imageLandscapeUrl = imageUrl?.takeIf { it.isNotEmpty() } ?: ogImageUrl,
            imageSquareUrl = null,
            imageOrientation = "landscape",
            scalingAnchor = null,
            backgroundColor = null
        )
    }

    private fun showDisplayHighlight(highlight: DisplayHighlight) {
        heroItem = highlight.toHeroItemFromDisplay()
        showHero()
    }

    private fun showHero() {
        val item = heroItem
        if (item == null) {
            binding.root.gone()
            return
        }

        // An explicit orientation wins over which URLs exist. Example: orientation null with only
        // imageSquareUrl gives "square", but orientation "landscape" with only imageSquareUrl
        // gives "rectangle", and loadHeroImage then finds no landscape URL and loads nothing.
        imageShape = when {
            item.imageOrientation == "landscape" -> "rectangle"
            item.imageOrientation == "square" -> "square"
            !item.imageSquareUrl.isNullOrBlank() -> "square"
            !item.imageLandscapeUrl.isNullOrBlank() -> "rectangle"
            else -> "rectangle"
        }

        binding.root.visible()
        binding.heroHeaderContainer.visible()
        binding.heroHeaderShimmer.gone()

        // These run after imageShape is set because each reads it; updateImageHeight comes last
        // and also applies the blend background.
        loadHeroImage()
        loadLogo()
        bindClickListener()
        updateBottomMargin()
        updateImageHeight()
    }

    private fun updateImageHeight() {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val availableWidth = screenWidth
        // Example at 1080 px width and density 3: rectangle gives 607 px, so blendTopMargin is 303
        // and blendHeight is 303 + 30 = 333; square gives 1080, 540 and 570.
        val imageHeight = if (imageShape == "rectangle") {
            (availableWidth * 9f / 16f).toInt()
        } else {
            availableWidth
        }
        val heightMultiplier = 0.5f
        val blendTopMargin = (imageHeight * heightMultiplier).toInt()
        val blendHeight = blendTopMargin + (10 * context.resources.displayMetrics.density).toInt()

        // Only FrameLayout params are changed; reassigning layoutParams requests a new layout with
        // the new margin and height.
        binding.heroHeaderImageToContentBlend.layoutParams?.let { params ->
            (params as? FrameLayout.LayoutParams)?.apply {
                topMargin = blendTopMargin
                height = blendHeight
                binding.heroHeaderImageToContentBlend.layoutParams = this
            }
        }

        binding.heroHeaderImageToContentBlend2.layoutParams?.let { params ->
            (params as? FrameLayout.LayoutParams)?.apply {
                topMargin = blendTopMargin
                height = blendHeight
                binding.heroHeaderImageToContentBlend2.layoutParams = this
            }
        }

        applyBackground()
    }

    private fun applyBackground() {
        val item = heroItem
        // The item's own colour takes precedence over the section config colour; blank strings
        // count as missing at both levels.
        val backgroundColor = item?.backgroundColor?.takeIf { it.isNotBlank() }
            ?: section.config?.backgroundColor?.takeIf { it.isNotBlank() }

        if (!backgroundColor.isNullOrBlank()) {
            try {
                // parseColor throws IllegalArgumentException for strings it cannot parse, which is
                // caught below and leads to the default drawable.
                val color = Color.parseColor(backgroundColor)
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.TRANSPARENT, color)
                )
                binding.heroHeaderImageToContentBlend.background = gradientDrawable
                // The second blend view gets its own drawable built from the same constant state,
                // so mutating one view's background does not alter the other.
                binding.heroHeaderImageToContentBlend2.background = gradientDrawable.constantState?.newDrawable()?.mutate()
            } catch (e: IllegalArgumentException) {
                Timber.w("Invalid backgroundColor format: $backgroundColor, falling back to default")
                applyDefaultBackground()
            }
        } else {
            applyDefaultBackground()
        }
    }

    private fun applyDefaultBackground() {
        binding.heroHeaderImageToContentBlend.setBackgroundResource(
            R.drawable.hero_image_to_content_blend
        )
        binding.heroHeaderImageToContentBlend2.setBackgroundResource(
            R.drawable.hero_image_to_content_blend
        )
    }

    private fun loadHeroImage() {
        val item = heroItem ?: return
        val screenWidth = context.resources.displayMetrics.widthPixels
        // This uses the same height formula as updateImageHeight; the shimmer placeholder gets the
        // same height, so loading and loaded states take the same space.
        val imageHeight = when (imageShape) {
            "rectangle" -> (screenWidth * 9f / 16f).toInt()
            "square" -> screenWidth
            else -> screenWidth
        }

        val targetLayoutParams = binding.heroHeaderImageView.layoutParams.apply {
            height = imageHeight
        }
        binding.heroHeaderImageView.layoutParams = targetLayoutParams

        val placeholderLayoutParams = binding.heroHeaderShimmerPlaceholder.layoutParams.apply {
            height = imageHeight
        }
        binding.heroHeaderShimmerPlaceholder.layoutParams = placeholderLayoutParams

        val imageUrl = when {
            imageShape == "rectangle" -> item.imageLandscapeUrl
            imageShape == "square" -> item.imageSquareUrl
            else -> item.imageLandscapeUrl
        }

        // With a blank URL for the chosen shape, no Glide request is made.
        if (!imageUrl.isNullOrBlank()) {
            val builder = Glide.with(context)
                .load(imageUrl)
                .shimmerPlaceHolder(context)

            builder.into(binding.heroHeaderImageView)
        }
    }

    private fun loadLogo() {
        val item = heroItem ?: return
        if (!item.logoUrl.isNullOrBlank()) {
            binding.heroHeaderLogoImageView.visible()

            val density = context.resources.displayMetrics.density
            val screenWidth = context.resources.displayMetrics.widthPixels
            val imageHeight = when (imageShape) {
                "rectangle" -> (screenWidth * 9f / 16f).toInt()
                "square" -> screenWidth
                else -> screenWidth
            }

            // Example at density 3, width 1080, rectangle: the logo box is 600 by 300 px and its
            // top margin is 607 * 0.62 = 376 minus 150 = 226, which centres the logo at 62% of the
            // image height.
            val logoSizeWidth = (200 * density).toInt()
            val logoSizeHeight = (100 * density).toInt()

            val verticalAnchorFactor = when (imageShape) {
                "rectangle" -> 0.62f
                "square" -> 0.72f
                else -> 0.70f
            }
            val logoTopMargin = (imageHeight * verticalAnchorFactor).toInt() - (logoSizeHeight / 2)

            binding.heroHeaderLogoImageView.layoutParams?.let { params ->
                (params as? FrameLayout.LayoutParams)?.apply {
                    width = logoSizeWidth
                    height = logoSizeHeight
                    topMargin = logoTopMargin
                    binding.heroHeaderLogoImageView.layoutParams = this
                }
            }

            Glide.with(context)
                .load(item.logoUrl)
                .shimmerPlaceHolder(context)
                .transform(TrimTransparentTransformation())
                .into(binding.heroHeaderLogoImageView)
        } else {
            // Invisible rather than gone, so the logo slot keeps its place in the layout.
            binding.heroHeaderLogoImageView.invisible()
        }
    }

    private fun updateBottomMargin() {
        val density = context.resources.displayMetrics.density
        // A negative bottom margin pulls the next section up over the lower part of the hero; at
        // density 3 that is -108 px for rectangle and -192 px for square.
        val marginDp = when (imageShape) {
            "rectangle" -> -36f
            "square" -> -64f
            else -> 0f
        }
        val marginPx = (marginDp * density).toInt()

        val params = layoutParams as? ViewGroup.MarginLayoutParams
        params?.bottomMargin = marginPx
        layoutParams = params
    }

    private fun showShimmer() {
        binding.root.visible()
        // While loading, the content container is hidden; hideShimmer shows it again before the
        // callback decides between showHero and hiding the root.
        binding.heroHeaderContainer.gone()
        binding.heroHeaderShimmer.visible()
        binding.heroHeaderShimmer.startShimmer()
    }

    private fun hideShimmer() {
        binding.heroHeaderShimmer.stopShimmer()
        binding.heroHeaderShimmer.gone()
        binding.heroHeaderContainer.visible()
    }

    private fun bindClickListener() {
        val item = heroItem ?: return

        // Items of type article or playlist, or items with any non-blank targetUrl, get a click
        // handler.
        val isNavigableContent = item.type == "article" ||
            item.type == "playlist" ||
            !item.targetUrl.isNullOrBlank()

        if (isNavigableContent) {
            binding.heroHeaderContainer.setOnClickListener {
                handleItemClick(item)
            }
        } else {
            // The old listener is cleared and clickable turned off, because setting a non-null
            // listener also marks the view clickable.
            binding.heroHeaderContainer.setOnClickListener(null)
            binding.heroHeaderContainer.isClickable = false
        }
    }

    private fun handleItemClick(item: HeroItem) {
        // Type checks come before the URL check, so an article or playlist that also has a
        // targetUrl navigates in the app and is never opened externally.
        when {
            item.type == "article" -> {
                // A missing targetId ends the click with no action.
                val articleId = item.targetId?.toInt() ?: return
                // When the article is not found in timeLine.articles, an empty access level is
                // passed to the guard.
                val accessLevel = timeLine.articles?.find { it.id == articleId }?.accessLevel ?: ""
                Timber.d("HeroHeader: Article click - targetId=$articleId, accessLevel=$accessLevel")
                
                // Navigation happens only inside the action lambda handed to the guard, so whether
                // it runs is decided by UserTypeUtils.
                UserTypeUtils.guardItemViewAndSetupAction(
                    accessLevel,
                    userType ?: "",
                    Payload.MediaContentPayload(articleId)
                ) {
                    navigateToArticle(articleId)
                }
            }
            item.type == "playlist" -> {
                val playlistId = item.targetId?.toInt() ?: return
                // The playlist must already exist in timeLine.playlists to build the Album;
                // otherwise the click only logs a warning.
                val playlist = timeLine.playlists.firstOrNull { it.id == playlistId }
                if (playlist != null) {
                    val safeAccessLevel = playlist.accessLevel ?: ""
                    Timber.d("HeroHeader: Playlist click - targetId=$playlistId, accessLevel=$safeAccessLevel, name=${playlist.name}")
                    
                    UserTypeUtils.guardItemViewAndSetupAction(
                        safeAccessLevel, 
                        userType ?: "", 
                        Payload.MediaContentPayload(playlistId)
                    ) {
                        val album = Album.convertFromPlaylist(playlist)
                        FragmentNavigator.openDetailScreen(activity, album, false)
                    }
                } else {
                    Timber.w("HeroHeader: Playlist not found in timeline for targetId=$playlistId")
                }
            }
            !item.targetUrl.isNullOrBlank() -> {
                BALLinkUtils.openExternalLink(activity, item.targetUrl)
            }
        }
    }

    private fun navigateToArticle(articleId: Int) {
        // The detail destination receives the article id and type, and is flagged to keep view
        // models and to load the detail from the server.
        val bundle = Bundle().apply {
            putInt("id", articleId)
            putString("type", HighlightItemTypes.ARTICLE.type)
            putBoolean("clearViewModels", false)
            putBoolean("needsDetailFromServer", true)
        }
        // With no activity, the safe calls skip navigation entirely.
        activity?.findNavController(R.id.balMainContainer)?.safeNavigate(
            R.id.action_to_newsDetailFragment,
            bundle
        )
    }

}
