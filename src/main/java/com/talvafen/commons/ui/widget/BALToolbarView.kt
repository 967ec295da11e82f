package com.talvafen.commons.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.LinearLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.talvafen.commons.R
import com.talvafen.commons.utils.SafeClickListener

/**
 * A toolbar with a back button, a title and a view on the right.
 */
class BALToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val backBtn: ImageView
    private val toolbarText: TextView
    private val rightView: FrameLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.bal_view_toolbar, this, true)
        backBtn = findViewById(R.id.balBackBtn)
        toolbarText = findViewById(R.id.toolbarText)
        rightView = findViewById(R.id.toolbarRightView)
        val a = context.obtainStyledAttributes(attrs, R.styleable.BALToolbarView)
        try {
            toolbarText.text = a.getString(R.styleable.BALToolbarView_bal_text) ?: ""
            backBtn.visibility =
                if (a.getBoolean(R.styleable.BALToolbarView_bal_back_enabled, true)) View.VISIBLE else View.GONE
            val rightImage = a.getResourceId(R.styleable.BALToolbarView_bal_right_image, 0)
            if (rightImage != 0) {
                setRightView(ImageView(context).apply { setImageResource(rightImage) })
            }
        } finally {
            a.recycle()
        }
    }

    fun setTitle(title: String?) {
        toolbarText.text = title ?: ""
    }

    fun setOnBackBtnClickListener(onClick: () -> Unit) {
        backBtn.setOnClickListener { onClick() }
    }

    fun setRightSafeClickListener(onClick: (View) -> Unit) {
        rightView.setOnClickListener(SafeClickListener { onClick(it) })
    }

    fun tintBackButton(color: Int) {
        backBtn.setColorFilter(color)
    }

    /** Tints the right view when it is an image. */
    fun tintRightView(color: Int) {
        (rightView.getChildAt(0) as? ImageView)?.setColorFilter(color)
    }

    fun setRightView(view: View) {
        rightView.removeAllViews()
        rightView.addView(view)
    }

    /** The title text. */
    var title: CharSequence
        get() = toolbarText.text
        @JvmName("setTitleText")
        set(value) {
            toolbarText.text = value
        }

    /** Where the title sits: Gravity.CENTER (default) or Gravity.LEFT beside the right icons. */
    var titleAlignment: Int
        get() = (toolbarText.layoutParams as LayoutParams).gravity
        @JvmName("setTitleAlignmentValue")
        set(value) {
            toolbarText.layoutParams = (toolbarText.layoutParams as LayoutParams).apply {
                gravity = value or Gravity.CENTER_VERTICAL
            }
        }

    fun setTitleAlignment(gravity: Int) {
        titleAlignment = gravity
    }

    /**
     * Adds one icon per drawable at the right, after the icons added before, each [size] px wide,
     * tinted with [tint]; a tap calls [onClick] with the icon's index in [icons].
     */
    fun addRightViews(icons: List<Drawable?>, tint: Int, size: Int, onClick: (Int) -> Unit) {
        val row = (rightView.getChildAt(0) as? LinearLayout)?.takeIf { it.tag == RIGHT_ICONS }
            ?: LinearLayout(context).also {
                it.tag = RIGHT_ICONS
                it.orientation = LinearLayout.HORIZONTAL
                setRightView(it)
            }
        icons.forEachIndexed { index, icon ->
            row.addView(ImageView(context).apply {
                setImageDrawable(icon)
                setColorFilter(tint)
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = size / 2 }
                setOnClickListener { onClick(index) }
            })
        }
    }

    private companion object {
        const val RIGHT_ICONS = "toolbar_right_icons"
    }
}
