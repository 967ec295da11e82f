/*
 * Section view that shows an optional title above a WebView holding an HTML embedding. setup finds
 * the timeline section of type "html-embedding" with the same id and takes its first item's target
 * id. It sizes the WebView through EmbeddingManager from the section config's width and height. It
 * then has EmbeddingManager load the embedding for that id on the primary background colour.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.commons.utils.EmbeddingManager
import com.talvafen.panther.sdk.databinding.HtmlEmbeddingLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible

class HtmlEmbeddingSectionView(context: Context) : BALSectionsView(context) {
    private var binding = HtmlEmbeddingLayoutBinding.inflate(LayoutInflater.from(context), this)
    private var dataTitle: String? = null
    private var dataHtml: String? = null
    private var enabled: Boolean? = null
    private var id: String? = null
    /**
     * Public and overwritten on every setup call, so it holds the id of the last section bound.
     */
    var webViewTargetId : Int? = null
    override fun setup(section: Section) {
        super.setup(section)
        dataTitle = section.title
        // The target id comes from the first item of the matching html-embedding section. It is
        // null if that section has an empty item list.
        webViewTargetId = timeLine.sections?.find { it.type == "html-embedding" && it.id == section.id }?.items?.firstOrNull()?.target_id
        binding.webViewHtmlEmbeddingId.setPadding(0, 0, 0, 0)
        // The width and height are both null when the section has no config.
        EmbeddingManager.setWebViewHeight(context,
            binding.webViewHtmlEmbeddingId,
            section.config?.htmlWidth,
            section.config?.htmlHeight)
        // The title row is hidden for a null or empty title and shown otherwise.
        when (section.title.isNullOrEmpty()) {
            true -> binding.titleHtmlId.gone()
            else -> binding.titleHtmlId.visible()
        }
        binding.titleHtmlId.text = section.title
        var calculatedHeight = binding.webViewHtmlEmbeddingId.height
        // A null target id reaches the loader as the text "null", because toString on a nullable
        // Int returns that string.
        EmbeddingManager.loadHTMLEmbedding(
            webViewTargetId.toString(),binding.webViewHtmlEmbeddingId,
            context.getColor(R.color.balBgPrimary),EmbeddingManager.EmbeddingType.HOME)
    }
    private fun computeWidthPercent(height: Int) = run {
        val idealWidth = EmbeddingManager.calculateWidth(height)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        (windowManager.defaultDisplay.width / idealWidth * 100.0).toInt()
    }
    private fun wrapInHtml(body: String) = "<html><head><style>div {margin: auto;} iframe {display: block;margin: auto;}</style><meta name=\"viewport\" content=\"width=device-width, shrink-to-fit=YES\"></head><body style=\"margin-top: 0px;margin-left: 0px;margin-right: 0px;margin-bottom: 0px;\">$body</body></html>"
}
