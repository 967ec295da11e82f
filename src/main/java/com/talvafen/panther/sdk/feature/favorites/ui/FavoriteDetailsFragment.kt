/*
 * Shows the favourite track passed under "track": its album name becomes the toolbar title, the
 * title line joins title and artist, and Glide loads the cover into the image view. Back goes
 * through the activity's own back handling.
 */
package com.talvafen.panther.sdk.feature.favorites.ui

import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentFavoriteDetailsBinding

/** A favourite track that the favourites lists hand on as argument "track": its playlist, cover, title and artist. */
class FavoriteDetailsFragment : BALBaseFragment() {
    private lateinit var binding: FragmentFavoriteDetailsBinding

    override fun binding(): ViewBinding {
        binding = FragmentFavoriteDetailsBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun backBtnEnabled(): Boolean = true

    override fun configureView() {
        super.configureView()
        // A missing argument, or one that is not a TrackListItem, gives null, so every field below
        // stays empty instead of throwing.
        val track = arguments?.getSerializable("track") as? TrackListItem
        binding.toolbar.setTitle(track?.albumName)
        binding.toolbar.setOnBackBtnClickListener { activity?.onBackPressed() }
        // Null parts are dropped before joining. For example, title "Rain" with no artist shows
        // "Rain" with no trailing " - ".
        binding.favoriteTitle.text = listOfNotNull(track?.title, track?.artist).joinToString(" - ")
        Glide.with(this).load(track?.cover_image_url).into(binding.favoriteSongImg)
    }
}
