/*
 * Provides a vertical collapsible section with a title, a content text and an icon, all configured
 * from XML attributes. The expanded flag holds the current state. Each tap on the root flips the
 * flag, then shows or hides the content and rotates the icon to match.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.consentdialog

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.ExpandableTextviewLayoutBinding

class ExpandableTextView
    constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
        private val binding: ExpandableTextviewLayoutBinding
        // The starting value comes from the expandableExpanded attribute, which defaults to false.
        private var expanded: Boolean = false

        init {
            orientation = VERTICAL

            // Passing true attaches the inflated layout as a child of this view.
            binding = ExpandableTextviewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)

            // The finally block recycles the TypedArray even if reading an attribute throws.
            try {
                val title = typedArray.getString(R.styleable.ExpandableTextView_expandableTitle)
                val content = typedArray.getString(R.styleable.ExpandableTextView_expandableContent)
                // If the expandableIcon attribute is missing, the icon falls back to the
                // right-arrow drawable.
                val iconResource =
                    typedArray.getResourceId(
                        R.styleable.ExpandableTextView_expandableIcon,
                        R.drawable.baseline_arrow_right_24,
                    )
                expanded = typedArray.getBoolean(R.styleable.ExpandableTextView_expandableExpanded, false)

                binding.expandableTitle.text = title
                binding.expandableContent.text = content
                binding.expandCollapseIcon.setImageResource(iconResource)
            } finally {
                typedArray.recycle()
            }

            binding.root.setOnClickListener(this::onRootClick)
        }

        private fun onRootClick(view: View) {
            toggle()
        }

        private fun toggle() {
            // The flag is flipped before the two updates because both of them read the new value.
            expanded = !expanded
            updateContentVisibility()
            animateIcon()
        }

        private fun updateContentVisibility() {
            binding.expandableContent.visibility = if (expanded) View.VISIBLE else View.GONE
        }

        fun setTitle(title: String) {
            binding.expandableTitle.text = title
        }

        private fun animateIcon() {
            // The rotation target is absolute, so a tap during a running animation still ends at
            // the correct angle. For example, expanded rotates the icon to 90 degrees and
            // collapsed rotates it back to 0.
            val rotation = if (expanded) 90f else 0f
            ObjectAnimator.ofFloat(binding.expandCollapseIcon, View.ROTATION, rotation).apply {
                duration = 300
                start()
            }
        }
    }
