/*
 * Shows one PDF. The title from the navigation arguments appears at once; the view model then
 * loads the detail, and the observer puts the detail's title and content URL into the toolbar and
 * web view. The loader and the error dialog follow the view model's progress and error LiveData.
 */
package com.talvafen.panther.sdk.feature.pdf.ui.detail

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentPdfDetailBinding

/** One PDF: its detail is loaded from the backend and its file is shown in the web view. */
class PDFDetailFragment : BALBaseFragment() {

    private lateinit var binding: FragmentPdfDetailBinding
    private val viewModel: PDFDetailViewModel by lazy { ViewModelProvider(this)[PDFDetailViewModel::class.java] }
    private val args by lazy { PDFDetailFragmentArgs.fromBundle(requireArguments()) }

    override fun binding(): ViewBinding {
        binding = FragmentPdfDetailBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun backBtnEnabled(): Boolean = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun configureView() {
        super.configureView()
        val titleView = binding.toolbar.findViewById<android.widget.TextView>(R.id.toolbarText)
        titleView?.text = args.title
        binding.toolbar.setOnBackBtnClickListener { activity?.onBackPressed() }
        binding.webView.settings.javaScriptEnabled = true
        viewModel.showProgress.observe(viewLifecycleOwner) { if (it) showLoader() else hideLoader() }
        viewModel.errors.observe(viewLifecycleOwner) { BALDialogUtils.showDefaultErrorDialog(requireContext()) }
        viewModel.pdfDetail.observe(viewLifecycleOwner) { detail ->
            if (!detail.title.isNullOrEmpty()) titleView?.text = detail.title
            // The HTML content URL is preferred over the external link; when neither is set, the
            // web view stays as the layout left it.
            val url = detail.contentHtmlUrl ?: detail.externalLink
            if (url != null) {
                binding.webView.visibility = View.VISIBLE
                // The network module's extra headers are sent with the page request.
                binding.webView.loadUrl(url, BALNetworkModule.extraHeaders)
            }
        }
        // The detail is requested after all observers are registered, and each call of
        // configureView fetches it again.
        viewModel.getPdfDetail(args.pdfId)
    }
}
