/*
 * Renders a hero slider section: a full-width square ViewPager2 of slides, a thumbnail strip, and
 * one shared content area (logo, title, lead text, up to two buttons) over a background gradient
 * tinted per slide. Items come either from the section's own highlights, resolved against timeline
 * articles and playlists, or from remote news, which is taken from a cache or fetched behind a
 * shimmer; both paths end in setupHeroContent. Page changes go through pageChangeCallback into
 * bindSlideAt, which rebinds the shared views, background and click target for the selected slide.
 * Auto-slide posts a delayed runnable on the main handler, and each idle scroll state reschedules
 * it while enabled. Attach and detach register and unregister the callback and stop the timer.
 */
package com.talvafen.panther.sdk.feature.sections.ui.hero

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.viewpager2.widget.ViewPager2
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.HeroButton
import com.talvafen.commons.api.pojo.response.timeline.HeroItem
import com.talvafen.commons.api.pojo.response.timeline.Highlight
import com.talvafen.commons.api.pojo.response.timeline.PlayList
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
import com.talvafen.panther.sdk.databinding.HeroSliderLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.player.fullscreen.BALFullScreenPlayerManager
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import com.talvafen.panther.sdk.ui.fragment.homefragment.RemoteNewsHelper
import com.bumptech.glide.Glide
import timber.log.Timber

/**
 * One set of content views is reused for every slide: the pager only shows images, and each bind
 * overwrites text, visibility, icons and listeners. Because of this, each bind step must reset
 * whatever an earlier slide may have set.
 */
class HeroSliderSectionView(context: Context) : BALSectionsView(context) {

    internal var slideAdapter: HeroSlideAdapter? = null
    private var thumbnailAdapter: HeroThumbnailAdapter? = null
    /**
     * Height in pixels of the tallest slide's content, applied as minimumHeight on every bind so
     * the content area does not jump when slides change. It stays 0 until measureMaxContentHeight
     * runs.
     */
    private var minContentHeight = 0
    private var screenWidth = 0
    private var autoSlideRunnable: Runnable? = null
    /**
     * Taken from section.config.autoSlide in setup; a null config or flag counts as false.
     */
    private var autoSlideEnabled = false
    /**
     * Guards against registering pageChangeCallback twice if the view is attached again without a
     * detach in between.
     */
    private var callbackRegistered = false
    private var items: List<HeroItem> = emptyList()
    private var cachedPosition = -1
    /**
     * Bound to the main looper so auto-slide runnables touch the views on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var binding: HeroSliderLayoutBinding
    /**
     * Auto-slide interval in milliseconds, so 15 seconds per slide.
     */
    private val autoSlideDelay = 15_000L
    /**
     * Read once when the view is built, with an empty string as the default. Every access guard
     * below receives this value, or "" when it is null.
     */
    private val userType: String? = BALSharedPreferencesManager.getSharedInstance()
        .read("user_type", "")

    /**
     * Drives auto-slide from the pager's scroll state. An auto advance or a user swipe both end in
     * SCROLL_STATE_IDLE, which starts a fresh 15 s timer, so the timer always counts from the last
     * settled page.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    if (autoSlideEnabled) {
                        // Cancels before scheduling so only one pending advance exists;
                        // scheduleAutoSlide replaces the stored runnable and could not remove an
                        // older one otherwise.
                        cancelAutoSlide()
                        scheduleAutoSlide()
                    }
                }

                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    // Stops a pending advance while the user drags, so the pager is not moved
                    // under their finger.
                    cancelAutoSlide()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Keeps the indicators, the highlighted thumbnail and its scroll position, and the
            // shared content views in step with the page the pager settled on.
            super.onPageSelected(position)
            updateIndicators(position)
            thumbnailAdapter?.setSelectedPosition(position)
            scrollThumbnailToPosition(position)
            bindSlideAt(position)
        }
    }

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = android.view.LayoutInflater.from(context)
        binding = HeroSliderLayoutBinding.inflate(inflater, this, true)
    }

    override fun setup(section: Section) {
        super.setup(section)

        // Evaluated on every setup, so a re-setup with a different config turns auto-slide on or
        // off.
        autoSlideEnabled = section.config?.autoSlide == true

        if (section.isRemoteSection) {
            // A cached list for this section id is shown straight away, with no shimmer and no
            // network call.
            val cached = RemoteNewsHelper.getRemoteNewsForSection(section.id)
            if (cached != null) {
                showRemoteHighlights(cached)
            } else {
                showShimmer()
                // The first lambda runs with the loaded highlights; the second hides the whole
                // section, so a failed fetch leaves no empty placeholder.
                getRemoteNews(
                    { onRemoteNewsLoaded(it) },
                    { hideHeroRoot() }
                )
            }
        } else {
            // A null item list becomes empty, which setupHeroContent turns into a hidden section.
            // Each highlight is mapped and then resolved against the timeline.
            val rawItems = (section.items ?: emptyList()).map { it.toHeroItem() }
            items = rawItems.map { it.resolveItem() }
            // A missing or non-positive previewLimit means no limit. For example, a limit of 3
            // with 5 items keeps the first 3, and a limit of 0 keeps all 5.
            val previewLimit = section.config?.previewLimit ?: 0
            if (previewLimit > 0 && items.size > previewLimit) {
                items = items.take(previewLimit)
            }
            setupHeroContent()
        }
    }

    /**
     * Called by the getRemoteNews success lambda; it swaps the shimmer back to the slider
     * container before building the slides.
     */
    private fun onRemoteNewsLoaded(remoteItems: ArrayList<DisplayHighlight>) {
        hideShimmer()
        showRemoteHighlights(remoteItems)
    }

    private fun hideHeroRoot() {
        hideShimmer()
        binding.root.gone()
    }

    private fun showShimmer() {
        binding.heroSliderContainer.gone()
        binding.heroShimmer.visible()
        binding.heroShimmer.startShimmer()
    }

    private fun hideShimmer() {
        binding.heroShimmer.stopShimmer()
        binding.heroShimmer.gone()
        binding.heroSliderContainer.visible()
    }

    /**
     * Remote items are mapped straight to article slides and skip resolveItem, because their texts
     * and images come with the highlight. previewLimit is applied the same way as for local items.
     */
    private fun showRemoteHighlights(remoteItems: ArrayList<DisplayHighlight>) {
        var filteredItems = remoteItems
        val previewLimit = section.config?.previewLimit ?: 0
        if (previewLimit > 0 && filteredItems.size > previewLimit) {
            filteredItems = ArrayList(filteredItems.take(previewLimit))
        }
        val mapped = filteredItems.map { it.toHeroItem() }
        items = mapped
        setupHeroContent()
    }

    /**
     * Shared end point of the local and remote paths. Order matters here: the pager, thumbnails
     * and slide 0 are bound before the measurement is posted, so the content section has a
     * laid-out width when measureMaxContentHeight runs.
     */
    private fun setupHeroContent() {
        if (items.isEmpty()) {
            binding.root.gone()
            return
        }

        binding.root.visible()
        binding.heroSliderContainer.visible()
        binding.heroShimmer.gone()
        binding.heroGradientOverlay.visible()
        binding.heroContentSection.visible()

        setupViewPager()
        setupThumbnails()
        clearIndicators()

        bindSlideAt(0)

        // Posted so the measurement happens after layout; before layout the content section's
        // width is 0.
        binding.heroContentSection.post {
            measureMaxContentHeight()
        }

        // A single slide never auto-advances. Note that the modulo in advanceSlide needs a
        // non-empty list.
        if (autoSlideEnabled && items.size > 1) {
            scheduleAutoSlide()
        }
    }

    /**
     * Empties and hides the dot indicators. With no children, updateIndicators finds nothing to
     * update, and the thumbnails act as the position marker.
     */
    private fun clearIndicators() {
        binding.heroIndicatorContainer.removeAllViews()
        binding.heroIndicatorContainer.gone()
    }

    private fun setupViewPager() {
        // The adapter reports a tapped page position, which openSlideItem checks against items
        // before opening it.
        slideAdapter = HeroSlideAdapter(items) { position ->
            openSlideItem(position)
        }
        binding.heroViewPager.adapter = slideAdapter
        // Keeps one page on each side of the current page built, so the neighbouring images are
        // ready during a swipe.
        binding.heroViewPager.offscreenPageLimit = 1

        // The pager is made square at the screen width, and every other region is placed as a
        // fraction of that width. For example, with a width of 1080 px the pager is 1080 px tall
        // and the content section starts 648 px down (0.6 × 1080).
        screenWidth = context.resources.displayMetrics.widthPixels
        binding.heroViewPager.layoutParams = binding.heroViewPager.layoutParams.apply {
            height = screenWidth
        }

        layoutGradientOverlay(screenWidth)
        layoutImageBlend(screenWidth)

        (binding.heroContentSection.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.topMargin = (screenWidth * 0.6f).toInt()
            // Bottom gravity combined with the top margin lets the content overlap the lower part
            // of the image and grow downward past it.
            params.gravity = Gravity.BOTTOM
            binding.heroContentSection.layoutParams = params
        }
    }

    private fun setupThumbnails() {
        // Thumbnails appear only when there is more than one slide. A tapped thumbnail position
        // moves the pager through selectSlide.
        if (items.size > 1) {
            binding.heroThumbnailRecyclerView.visible()
            binding.heroIndicatorContainer.gone()
            thumbnailAdapter = HeroThumbnailAdapter(items) { position ->
                selectSlide(position)
            }
            binding.heroThumbnailRecyclerView.adapter = thumbnailAdapter
        } else {
            binding.heroThumbnailRecyclerView.gone()
            binding.heroIndicatorContainer.gone()
        }
    }

    /**
     * Covers the lower half of the image area. For example, a height of 1080 gives a top margin of
     * 540 and a blend height of 540.
     */
    private fun layoutImageBlend(height: Int) {
        val topMargin = (height * 0.5f).toInt()
        (binding.heroImageToContentBlend.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.topMargin = topMargin
            params.height = topMargin
            binding.heroImageToContentBlend.layoutParams = params
        }
    }

    /**
     * The overlay starts halfway down the image and reaches its bottom edge. For example, 1080
     * gives a top margin of 540 and a height of 1080 − 540 = 540.
     */
    private fun layoutGradientOverlay(height: Int) {
        val topMargin = (height * 0.5f).toInt()
        val overlayHeight = height - topMargin
        (binding.heroGradientOverlay.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.topMargin = topMargin
            params.height = overlayHeight
            binding.heroGradientOverlay.layoutParams = params
        }
    }

    private fun updateGradientOverlayHeight() {
        // Does nothing before setupViewPager has stored a width.
        if (screenWidth <= 0) return
        binding.heroContentSection.post {
            // Stretch the overlay so it reaches below the content section when that is taller than the image
            val contentHeight = binding.heroContentSection.height
            val topMargin = (screenWidth * 0.5f).toInt()
            // With a width of 1080 and content 500 px tall: max(1080 − 540, 648 + 500 − 540) =
            // max(540, 608) = 608, so the overlay reaches the content's bottom edge.
            val overlayHeight = maxOf(
                screenWidth - topMargin,
                (screenWidth * 0.6f).toInt() + contentHeight - topMargin
            )
            (binding.heroGradientOverlay.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.height = overlayHeight
                binding.heroGradientOverlay.layoutParams = params
            }
        }
    }

    /**
     * Finds the tallest content by binding each item in turn into the shared views. The content
     * section is measured at its real width with unbounded height, and the largest measured height
     * is kept.
     */
    private fun measureMaxContentHeight() {
        // With one slide or none there is no jump between slides to prevent, and minContentHeight
        // stays 0.
        if (items.size <= 1) return
        var maxHeight = 0
        for (item in items) {
            bindItem(item)
            binding.heroContentSection.measure(
                MeasureSpec.makeMeasureSpec(binding.heroContentSection.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            if (binding.heroContentSection.measuredHeight > maxHeight) {
                maxHeight = binding.heroContentSection.measuredHeight
            }
        }
        minContentHeight = maxHeight
        // The loop leaves the last item's texts in the views, so slide 0 is bound again. That
        // rebind also applies the new minimumHeight.
        bindSlideAt(0)
    }

    private fun recalculateMinContentHeight() {
        if (items.size <= 1) return
        val topPadding = (8 * context.resources.displayMetrics.density).toInt()
        val paddingBottom = binding.heroContentSection.paddingBottom
        val leadTopMargin =
            (binding.heroLeadTextView.layoutParams as? LinearLayout.LayoutParams)?.topMargin ?: 0
        val buttonsTopMargin =
            (binding.heroButtonContainer.layoutParams as? LinearLayout.LayoutParams)?.topMargin ?: 0
        val width = binding.heroContentSection.width
        if (width <= 0) return
        val widthSpec = MeasureSpec.makeMeasureSpec(
            width - binding.heroContentSection.paddingStart - binding.heroContentSection.paddingEnd,
            MeasureSpec.EXACTLY
        )
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var maxHeight = 0
        // Estimate each slide's content height from its title, lead text and buttons
        for (item in items) {
            val (displayTitle, displayLeadText) = item.resolveTexts()
            val buttons = item.buttons
            val noTitle = displayTitle.isNullOrBlank()
            val noLeadText = displayLeadText.isNullOrBlank()
            var height = (if (noTitle && noLeadText) 0 else topPadding) + paddingBottom
            if (!noTitle) {
                binding.heroTitleTextView.text = displayTitle
                binding.heroTitleTextView.measure(widthSpec, heightSpec)
                height += binding.heroTitleTextView.measuredHeight
            }
            if (!noLeadText) {
                binding.heroLeadTextView.text = displayLeadText
                binding.heroLeadTextView.measure(widthSpec, heightSpec)
                height += binding.heroLeadTextView.measuredHeight + leadTopMargin
            }
            if (!buttons.isNullOrEmpty()) {
                binding.heroPrimaryButton.text = buttons[0].label
                if (buttons.size > 1) {
                    binding.heroSecondaryButton.text = buttons[1].label
                }
                binding.heroButtonContainer.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    heightSpec
                )
                height += binding.heroButtonContainer.measuredHeight + buttonsTopMargin
            }
            if (height > maxHeight) {
                maxHeight = height
            }
        }
        minContentHeight = maxHeight
        cachedPosition = -1
        if (maxHeight > 0) {
            binding.heroContentSection.minimumHeight = maxHeight
        }
        bindSlideAt(binding.heroViewPager.currentItem)
    }

    private fun scheduleAutoSlide() {
        // A new runnable is stored on each call, so cancelAutoSlide can only remove the latest
        // one; callers cancel first.
        autoSlideRunnable = Runnable { advanceSlide() }
        mainHandler.postDelayed(autoSlideRunnable!!, autoSlideDelay)
    }

    private fun cancelAutoSlide() {
        autoSlideRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    private fun advanceSlide() {
        // Wraps around to the start. For example, with 3 items and currentItem 2: (2 + 1) % 3 = 0.
        val next = (binding.heroViewPager.currentItem + 1) % items.size
        // The smooth scroll passes through settling to IDLE, where pageChangeCallback schedules
        // the next advance. This keeps the cycle running without rescheduling here.
        binding.heroViewPager.setCurrentItem(next, true)
    }

    private fun selectSlide(position: Int) {
        // The callback's onPageSelected also scrolls the thumbnails, but only when the page
        // actually changes. The call below covers a tap on the thumbnail that is already selected.
        binding.heroViewPager.setCurrentItem(position, true)
        scrollThumbnailToPosition(position)
    }

    private fun openSlideItem(position: Int) {
        // Ignores positions that are out of range, for example a stale adapter callback after
        // items was replaced.
        if (position !in items.indices) return
        val item = items[position]
        // Only article and playlist slides open on a tap; manual slides and other types ignore it.
        if (item.type == "article" || item.type == "playlist") {
            item.openItem()
        }
    }

    private fun updateIndicators(position: Int) {
        val childCount = binding.heroIndicatorContainer.childCount
        for (i in 0 until childCount) {
            val indicator = binding.heroIndicatorContainer.getChildAt(i) as? ImageView
            indicator?.setImageResource(
                if (i == position) R.drawable.hero_indicator_active
                else R.drawable.hero_indicator_inactive
            )
        }
    }

    private fun scrollThumbnailToPosition(position: Int) {
        // A single slide has no thumbnail strip to scroll.
        if (items.size <= 1) return
        // Posted so the scroll starts after the adapter's selection change has been laid out.
        binding.heroThumbnailRecyclerView.post {
            val layoutManager =
                binding.heroThumbnailRecyclerView.layoutManager as? LinearLayoutManager
                    ?: return@post
            val smoothScroller = object : LinearSmoothScroller(context) {
                // Snaps the selected thumbnail to the leading edge instead of scrolling it only
                // until it becomes visible.
                override fun getHorizontalSnapPreference() = SNAP_TO_START
            }
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Restarts the full interval, so a reattached view waits 15 s before its next advance.
     */
    private fun resetAutoSlideTimer() {
        cancelAutoSlide()
        scheduleAutoSlide()
    }

    private fun bindSlideAt(position: Int) {
        // An out-of-range position, including any position when the list is empty, leaves the
        // views unchanged.
        if (position !in items.indices) return
        val item = items[position]

        // Set before binding so the measured floor applies before the new texts are laid out.
        binding.heroContentSection.minimumHeight = minContentHeight

        applyBackground(item)
        bindItem(item)
        setupHeroAreaClickListener(item)
        // Runs last, after bindItem has changed the content, so the posted measurement sees the
        // new slide's content height.
        updateGradientOverlayHeight()
    }

    private fun applyBackground(item: HeroItem) {
        // The item's colour takes precedence over the section's colour, and a blank string counts
        // as absent at both levels.
        val bgColor = item.backgroundColor?.takeIf { it.isNotBlank() }
            ?: section.config?.backgroundColor?.takeIf { it.isNotBlank() }

        if (bgColor != null && bgColor.isNotBlank()) {
            try {
                // Color.parseColor throws IllegalArgumentException for strings it cannot read, and
                // the catch below then restores the drawable defaults.
                val color = Color.parseColor(bgColor)
                // Fades from transparent at the top to the slide colour at the bottom, so the
                // image blends into a frame filled with the same colour.
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.TRANSPARENT, color)
                )
                binding.heroGradientOverlay.background = gradient
                // The blend view gets its own mutated copy, so the two views do not share one
                // drawable's state.
                binding.heroImageToContentBlend.background = gradient.constantState?.newDrawable()?.mutate()
                binding.heroFrameLayout.setBackgroundColor(color)
            } catch (e: IllegalArgumentException) {
                Timber.w("Invalid backgroundColor format: $bgColor, falling back to default")
                applyDefaultBackground()
            }
        } else {
            applyDefaultBackground()
        }
    }

    /**
     * Restores the resource backgrounds for slides without a usable colour. This also undoes a
     * colour set by an earlier slide.
     */
    private fun applyDefaultBackground() {
        binding.heroGradientOverlay.setBackgroundResource(R.drawable.hero_image_gradient_overlay)
        binding.heroImageToContentBlend.setBackgroundResource(R.drawable.hero_slider_to_content_blend)
        binding.heroFrameLayout.setBackgroundResource(com.talvafen.commons.R.color.balHeroSliderBackground)
    }

    /**
     * Applies one item to the shared content views and sets their visibility, sizes and top
     * padding. It is also used by measureMaxContentHeight to measure items that are not on screen.
     */
    private fun bindItem(item: HeroItem) {
        val density = context.resources.displayMetrics.density
        val defaultPadding = (16 * density).toInt()

        // The overlay is shown on every bind, so the gradient stays visible for each slide.
        binding.heroGradientOverlay.visible()

        val (displayTitle, displayLeadText) = item.resolveTexts()

        // These four flags are true when the value is blank or missing. The branches below show a
        // view when its flag is false.
        val hasTitle = displayTitle.isNullOrBlank()
        val hasLeadText = displayLeadText.isNullOrBlank()
        val hasLogo = item.logoUrl.isNullOrBlank()
        val hasButtons = item.buttons.isNullOrEmpty()

        // True when a logo is present and there is no title, no lead text and no buttons. In that
        // case the logo becomes the slide's only content.
        val showLogoOnly = !hasLogo && hasTitle && hasLeadText && hasButtons

        if (hasLogo) {
            // Invisible rather than gone, so the logo's space stays reserved when no logo is
            // present.
            binding.heroLogoImageView.invisible()
        } else {
            binding.heroLogoImageView.visible()
            val logoWidth = (200 * density).toInt()
            // For example, at a density of 3 a lone logo is 600 × 300 px and centred; otherwise it
            // is 600 × 192 px, aligned to the bottom and centred horizontally.
            val logoHeight = if (showLogoOnly) (100 * density).toInt() else (64 * density).toInt()
            binding.heroLogoImageView.layoutParams =
                binding.heroLogoImageView.layoutParams.apply {
                    width = logoWidth
                    height = logoHeight
                }
            (binding.heroLogoImageView.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                params.gravity = if (showLogoOnly) Gravity.CENTER else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                binding.heroLogoImageView.layoutParams = params
            }
            // Loads with a shimmer placeholder, and TrimTransparentTransformation is applied to
            // the loaded image.
            Glide.with(context).load(item.logoUrl)
                .shimmerPlaceHolder(context).transform(TrimTransparentTransformation())
                .into(binding.heroLogoImageView)
        }

        if (!hasTitle) {
            binding.heroTitleTextView.visible()
            binding.heroTitleTextView.text = displayTitle
        } else {
            binding.heroTitleTextView.gone()
        }

        if (!hasLeadText) {
            binding.heroLeadTextView.visible()
            binding.heroLeadTextView.text = displayLeadText
        } else {
            binding.heroLeadTextView.gone()
        }

        if (!hasButtons) {
            setupButtons(item)
        } else {
            binding.heroButtonContainer.gone()
            binding.heroPrimaryButton.gone()
            binding.heroSecondaryButton.gone()
        }

        // The top padding drops to 0 only when both the title and the lead text are blank.
        // Otherwise it is 16 dp, for example 48 px at a density of 3.
        val topPadding = if (hasTitle && hasLeadText) 0 else defaultPadding
        binding.heroContentSection.setPadding(
            binding.heroContentSection.paddingStart,
            topPadding,
            binding.heroContentSection.paddingEnd,
            binding.heroContentSection.paddingBottom
        )
    }

    /**
     * Builds a new HeroItem whose title, lead text and image URLs are filled for its type. A null
     * type is treated as "manual".
     */
    private fun HeroItem.resolveItem(): HeroItem {
        var finalTitle: String? = null
        var finalLeadText: String? = null
        var finalImageUrl: String? = null
        var finalImageSquareUrl: String? = null
        var finalImageLandscapeUrl: String? = null

        when (type ?: "manual") {
            "manual" -> {
                finalTitle = title
                finalLeadText = leadText
                // Manual slides use the square image as their main image.
                finalImageUrl = imageSquareUrl
                finalImageSquareUrl = imageSquareUrl
                finalImageLandscapeUrl = imageLandscapeUrl
            }

            "article" -> {
                val article = targetId?.let { id ->
                    timeLine.articles?.find { it.id == id }
                }
                // If the article is not found, or targetId is null, the title, lead text and all
                // three image URLs stay null, even when the item supplied them.
                if (article != null) {
                    // A non-empty title or lead text on the item overrides the article's own.
                    finalTitle = title?.takeIf { it.isNotEmpty() } ?: article.title
                    finalLeadText = leadText?.takeIf { it.isNotEmpty() } ?: article.subtitle
                    finalImageUrl = article.image_url
                    finalImageLandscapeUrl = article.image_url
                }
            }

            "playlist" -> {
                val playlist = targetId?.let { id ->
                    timeLine.playlists.find { it.id == id }
                }
                if (playlist != null) {
                    finalTitle = title?.takeIf { it.isNotEmpty() } ?: playlist.name_display
                    finalLeadText = leadText?.takeIf { it.isNotEmpty() } ?: playlist.subtitle
                    // Playlists use the og image as the main image and the cover image as the
                    // landscape image. The square image stays null for both article and playlist
                    // slides.
                    finalImageUrl = playlist.og_image_url
                    finalImageLandscapeUrl = playlist.cover_image_url
                }
            }

            else -> {
                finalTitle = title
                finalLeadText = leadText
                // For unknown types the square image is preferred, and imageUrl is used only when
                // it is null.
                finalImageUrl = imageSquareUrl ?: imageUrl
                finalImageSquareUrl = imageSquareUrl
                finalImageLandscapeUrl = imageLandscapeUrl
            }
        }

        // The remaining fields (id, target, buttons, logo, orientation, anchor, colour) are copied
        // unchanged.
        return HeroItem(
            id = id,
            targetId = targetId,
            targetUrl = targetUrl,
            type = type,
            buttons = buttons,
            imageUrl = finalImageUrl,
            logoUrl = logoUrl,
            title = finalTitle,
            leadText = finalLeadText,
            imageLandscapeUrl = finalImageLandscapeUrl,
            imageSquareUrl = finalImageSquareUrl,
            imageOrientation = imageOrientation,
            scalingAnchor = scalingAnchor,
            backgroundColor = backgroundColor
        )
    }

    /**
     * Fills an empty title or lead text from the timeline entry that targetId points to. The
     * item's own non-empty texts are always kept.
     */
    private fun HeroItem.resolveTexts(): Pair<String?, String?> {
        var resolvedTitle = title
        var resolvedLeadText = leadText

        // Both texts present means no lookup is needed.
        if (!resolvedTitle.isNullOrEmpty() && !resolvedLeadText.isNullOrEmpty()) {
            return Pair(resolvedTitle, resolvedLeadText)
        }

        // Without a targetId the item's texts are returned as they are.
        targetId?.let { id ->
            val contentType = type ?: buttons?.firstOrNull()?.targetType
            when (contentType) {
                "article" -> {
                    timeLine.articles?.find { it.id == id }?.let { article ->
                        if (resolvedTitle.isNullOrEmpty()) resolvedTitle = article.title
                        if (resolvedLeadText.isNullOrEmpty()) resolvedLeadText = article.subtitle
                    }
                }

                "playlist" -> {
                    // An empty display name falls back to the playlist name, and an empty subtitle
                    // falls back to the description.
                    timeLine.playlists.find { it.id == id }?.let { playlist ->
                        if (resolvedTitle.isNullOrEmpty()) resolvedTitle = playlist.name_display
                            .ifEmpty { playlist.name }
                        if (resolvedLeadText.isNullOrEmpty()) resolvedLeadText = playlist.subtitle
                            .ifEmpty { playlist.description }
                    }
                }

                else -> {
                    // With an unknown content type, articles are tried first. The playlist lookup
                    // after ?: runs only when no article with this id exists.
                    timeLine.articles?.find { it.id == id }?.let { article ->
                        if (resolvedTitle.isNullOrEmpty()) resolvedTitle = article.title
                        if (resolvedLeadText.isNullOrEmpty()) resolvedLeadText = article.subtitle
                    } ?: timeLine.playlists.find { it.id == id }?.let { playlist ->
                        if (resolvedTitle.isNullOrEmpty()) resolvedTitle = playlist.name_display
                            .ifEmpty { playlist.name }
                        if (resolvedLeadText.isNullOrEmpty()) resolvedLeadText = playlist.subtitle
                            .ifEmpty { playlist.description }
                    }
                }
            }
        }

        return Pair(resolvedTitle, resolvedLeadText)
    }

    /**
     * Hides the container and both buttons first, so a slide with fewer buttons does not keep
     * buttons from the previous slide. Only the first two buttons are shown; any further buttons
     * are ignored.
     */
    private fun setupButtons(item: HeroItem) {
        val buttons = item.buttons
        binding.heroPrimaryButton.gone()
        binding.heroSecondaryButton.gone()
        binding.heroButtonContainer.gone()

        if (buttons.isNullOrEmpty()) return

        binding.heroButtonContainer.visible()

        if (buttons.isNotEmpty()) {
            val btn = buttons[0]
            binding.heroPrimaryButton.visible()
            binding.heroPrimaryButton.text = btn.label
            if (btn.action == "play") {
                // The icon is set or cleared on every bind, because the same button view is reused
                // across slides.
                binding.heroPrimaryButton.setIconResource(R.drawable.ic_play)
            } else {
                binding.heroPrimaryButton.icon = null
            }
            // Each listener captures its own button and the current item, so it acts on the slide
            // it was bound for.
            binding.heroPrimaryButton.setOnClickListener {
                dispatchButtonAction(btn, item)
            }
        }

        if (buttons.size > 1) {
            val btn = buttons[1]
            binding.heroSecondaryButton.visible()
            binding.heroSecondaryButton.text = btn.label
            if (btn.action == "play") {
                binding.heroSecondaryButton.setIconResource(R.drawable.ic_play)
            } else {
                binding.heroSecondaryButton.icon = null
            }
            binding.heroSecondaryButton.setOnClickListener {
                dispatchButtonAction(btn, item)
            }
        }
    }

    /**
     * Makes the whole content area tappable for article and playlist slides. openItem decides what
     * opens.
     */
    private fun setupHeroAreaClickListener(item: HeroItem) {
        if (item.type == "article" || item.type == "playlist") {
            binding.heroContentSection.setOnClickListener {
                item.openItem()
            }
        } else {
            // Passing a null listener still marks the view clickable, so clickability is turned
            // off explicitly to let touches pass through.
            binding.heroContentSection.setOnClickListener(null)
            binding.heroContentSection.isClickable = false
        }
    }

    /**
     * Chooses a handler from the button's action first, then from its targetType, and finally from
     * a URL. For example, an unknown action with no targetType and no button URL opens the item's
     * targetUrl; if there is no URL either, nothing happens.
     */
    private fun dispatchButtonAction(button: HeroButton, item: HeroItem) {
        when (button.action) {
            "play" -> handlePlayButton(button, item)
            "open_article" -> handleOpenButton(button, item)
            "open_link", "open_url" -> openLinkButton(button, item)
            else -> {
                when (button.targetType) {
                    "article" -> handleOpenButton(button, item)
                    "playlist" -> handlePlayButton(button, item)
                    "url" -> openLinkButton(button, item)
                    else -> {
                        val urlTarget = button.url ?: item.targetUrl
                        if (!urlTarget.isNullOrEmpty()) {
                            BALLinkUtils.openExternalLink(activity, urlTarget)
                        }
                    }
                }
            }
        }
    }

    private fun handlePlayButton(button: HeroButton, item: HeroItem) {
        // The button's target wins over the item's target. With neither present, the tap does
        // nothing.
        val id = button.targetId ?: item.targetId ?: return
        val playlist = timeLine.playlists.find { it.id == id }
        if (playlist != null) {
            // A missing access level is passed on as an empty string. Opening the player is handed
            // to guardItemViewAndSetupAction as a lambda.
            val accessLevel = playlist.accessLevel ?: ""
            Timber.d("HeroSlider: Play button click - targetId=$id, accessLevel=$accessLevel, name=${playlist.name}")
            UserTypeUtils.guardItemViewAndSetupAction(
                accessLevel,
                userType ?: "",
                Payload.MediaContentPayload(id)
            ) {
                openFullScreenPlayer(playlist)
            }
        } else {
            Timber.w("HeroSlider: Playlist not found in timeline for play action, targetId=$id")
        }
    }

    /**
     * Routes by the button's targetType. Any type other than playlist is treated as an article.
     */
    private fun handleOpenButton(button: HeroButton, item: HeroItem) {
        val id = button.targetId ?: item.targetId ?: return
        when (button.targetType) {
            "article" -> {
                val article = timeLine.articles?.find { it.id == id }
                // A missing article does not block navigation: it is guarded with an empty access
                // level, and the detail screen still opens by id.
                val accessLevel = article?.accessLevel ?: ""
                Timber.d("HeroSlider: Open article button click - targetId=$id, accessLevel=$accessLevel")
                UserTypeUtils.guardItemViewAndSetupAction(
                    accessLevel,
                    userType ?: "",
                    Payload.MediaContentPayload(id)
                ) {
                    openNewsDetail(id)
                }
            }

            "playlist" -> {
                val playlist = timeLine.playlists.find { it.id == id }
                // A playlist that is not in the timeline is only logged, because the detail screen
                // needs the PlayList itself.
                if (playlist != null) {
                    val accessLevel = playlist.accessLevel ?: ""
                    Timber.d("HeroSlider: Open playlist button click - targetId=$id, accessLevel=$accessLevel, name=${playlist.name}")
                    UserTypeUtils.guardItemViewAndSetupAction(
                        accessLevel,
                        userType ?: "",
                        Payload.MediaContentPayload(id)
                    ) {
                        openPlaylistScreen(playlist)
                    }
                } else {
                    Timber.w("HeroSlider: Playlist not found in timeline for open action, targetId=$id")
                }
            }

            else -> {
                val article = timeLine.articles?.find { it.id == id }
                val accessLevel = article?.accessLevel ?: ""
                Timber.d("HeroSlider: Open button click (default article) - targetId=$id, accessLevel=$accessLevel")
                UserTypeUtils.guardItemViewAndSetupAction(
                    accessLevel,
                    userType ?: "",
                    Payload.MediaContentPayload(id)
                ) {
                    openNewsDetail(id)
                }
            }
        }
    }

    /**
     * The button's own URL takes precedence over the item's targetUrl. Null or empty URLs are
     * ignored.
     */
    private fun openLinkButton(button: HeroButton, item: HeroItem) {
        val url = button.url ?: item.targetUrl
        if (!url.isNullOrEmpty()) {
            BALLinkUtils.openExternalLink(activity, url)
        }
    }

    /**
     * Opens the item's own target for taps on the slide or the content area. Types other than
     * article and playlist, and items without a targetId, do nothing.
     */
    private fun HeroItem.openItem() {
        val id = targetId ?: return
        when (type) {
            "article" -> {
                val article = timeLine.articles?.find { it.id == id }
                val accessLevel = article?.accessLevel ?: ""
                Timber.d("HeroSlider: Article area click - targetId=$id, accessLevel=$accessLevel")
                UserTypeUtils.guardItemViewAndSetupAction(
                    accessLevel,
                    userType ?: "",
                    Payload.MediaContentPayload(id)
                ) {
                    openNewsDetail(id)
                }
            }

            "playlist" -> {
                val playlist = timeLine.playlists.find { it.id == id }
                if (playlist != null) {
                    val accessLevel = playlist.accessLevel ?: ""
                    Timber.d("HeroSlider: Playlist area click - targetId=$id, accessLevel=$accessLevel, name=${playlist.name}")
                    UserTypeUtils.guardItemViewAndSetupAction(
                        accessLevel,
                        userType ?: "",
                        Payload.MediaContentPayload(id)
                    ) {
                        openPlaylistScreen(playlist)
                    }
                } else {
                    Timber.w("HeroSlider: Playlist not found in timeline for targetId=$id")
                }
            }
        }
    }

    /**
     * Navigates to the news detail screen with the article id. needsDetailFromServer makes the
     * screen fetch the article rather than take it from this view.
     */
    private fun openNewsDetail(id: Int) {
        val bundle = Bundle().apply {
            putInt("id", id)
            putString(
                "type",
                HighlightItemTypes.ARTICLE.type
            )
            putBoolean("clearViewModels", false)
            putBoolean("needsDetailFromServer", true)
        }
        // When activity is null, no navigation happens; safeNavigate performs the navigation.
        activity?.findNavController(R.id.balMainContainer)
            ?.safeNavigate(R.id.action_to_newsDetailFragment, bundle)
    }

    private fun openFullScreenPlayer(playlist: PlayList) {
        // The player and the detail screen both take an Album, so the playlist is converted first.
        val album = Album.convertFromPlaylist(playlist)
        BALFullScreenPlayerManager.getInstance()
            .launchFullScreenPlayer(album, true)
    }

    private fun openPlaylistScreen(playlist: PlayList) {
        val album = Album.convertFromPlaylist(playlist)
        FragmentNavigator.openDetailScreen(activity, album, false)
    }

    /**
     * Remote highlights always become article slides with no buttons or logo. For example, an
     * empty or null imageUrl falls back to ogImageUrl for both the main and landscape images.
     */
    private fun DisplayHighlight.toHeroItem(): HeroItem {
        return HeroItem(
            id = id.toString(),
            targetId = id,
            targetUrl = externalUrl,
            type = "article",
            buttons = null,
            imageUrl = imageUrl?.ifEmpty { ogImageUrl } ?: ogImageUrl,
            logoUrl = null,
            title = title,
            leadText = subTitle,
            imageLandscapeUrl = imageUrl?.ifEmpty { ogImageUrl } ?: ogImageUrl,
            imageSquareUrl = null,
            imageOrientation = null,
            scalingAnchor = null,
            backgroundColor = null
        )
    }

    /**
     * Copies a timeline highlight field by field into HeroItem, without any lookups.
     */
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
     * Registering here, rather than in init, pairs each registration with the unregister in
     * onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!callbackRegistered) {
            binding.heroViewPager.registerOnPageChangeCallback(pageChangeCallback)
            callbackRegistered = true
        }
        // Restarts the timer that was stopped when the view was detached.
        if (autoSlideEnabled && items.size > 1) {
            resetAutoSlideTimer()
        }
    }

    /**
     * Unregisters the callback and cancels the pending advance, so no runnable stays posted to a
     * view that is no longer on screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (callbackRegistered) {
            binding.heroViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            callbackRegistered = false
        }
        cancelAutoSlide()
    }
}
