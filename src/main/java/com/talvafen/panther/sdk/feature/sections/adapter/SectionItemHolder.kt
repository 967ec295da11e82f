/*
 * Binds one section row from its views. bind sets the texts and cover, routes a tap to the
 * listener, and then lets setupLock adjust the row for the item's access level.
 */
package com.talvafen.panther.sdk.feature.sections.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.panther.sdk.feature.sections.OnSectionItemClickListener

/**
 * The holder of one row of a list section: cover, title, subtitle and the lock marks. A tap opens
 * the item through [listener]; a tap on an item the user may not open asks for the login or the
 * subscription instead.
 */
open class SectionItemHolder(
    root: View,
    private val cover: ImageView,
    private val title: TextView,
    private val subtitle: TextView,
    private val lockIcon: View,
    private val premiumLock: View,
    private val premiumUnlock: View,
) : BaseSectionViewHolder(root) {

    fun bind(item: DisplayHighlight, subtitleText: String?, listener: OnSectionItemClickListener?) {
        title.text = item.title
        subtitle.text = subtitleText
        subtitle.visibility = if (subtitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Without an image URL no load is started, and the cover keeps whatever it showed before.
        if (!item.imageUrl.isNullOrEmpty()) Glide.with(cover).load(item.imageUrl).into(cover)
        // With a null listener, the row still takes taps but they do nothing.
        itemView.setOnClickListener { listener?.onItemClick(item) }
        setupLock(lockIcon, premiumLock, premiumUnlock, item.accessLevel, itemView)
    }
}
