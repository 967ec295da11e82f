/*
 * Shows the PDF list as paged data from PdfViewModel in a PagingDataAdapter that reuses the news
 * item view holder. Each PagingData emission is handed to the adapter, and the adapter's load
 * states drive the empty view. A tap navigates to PDFDetailFragment with the item's id and title.
 */
package com.talvafen.panther.sdk.feature.pdf.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentPdfBinding
import com.talvafen.panther.sdk.databinding.ItemNewsBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.news.ui.NewsItemAdapterViewHolder
import com.talvafen.panther.sdk.feature.pdf.ui.detail.PDFDetailFragmentArgs

/** The PDF list: pages of PDFs loaded as the list scrolls; a tap opens the PDF. */
class PdfFragment : BALBaseFragment() {

    private lateinit var binding: FragmentPdfBinding
    private val viewModel: PdfViewModel by lazy { ViewModelProvider(this)[PdfViewModel::class.java] }
    private val adapter = PdfAdapter()

    override fun binding(): ViewBinding {
        binding = FragmentPdfBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun configureView() {
        super.configureView()
        binding.toolbar.findViewById<android.widget.TextView>(R.id.toolbarText)?.text =
            getString(com.talvafen.commons.R.string.tabbar_pdfs)
        binding.toolbar.findViewById<View>(R.id.balBackBtn)?.visibility = View.GONE
        binding.newsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.newsRecyclerView.adapter = adapter
        viewModel.showProgress.observe(viewLifecycleOwner) { if (it) showLoader() else hideLoader() }
        viewModel.errors.observe(viewLifecycleOwner) { BALDialogUtils.showDefaultErrorDialog(requireContext()) }
        // submitData is bound to the view lifecycle, so loading stops when the view is destroyed;
        // each new emission replaces the previous paging data.
        viewModel.newsList.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        adapter.addLoadStateListener {
            // The empty view shows only once appending has reached the end with no items, for
            // example when the first page returns nothing. It stays hidden while pages still load
            // and once any item exists.
            binding.newsEmptyView.visibility =
                if (it.append.endOfPaginationReached && adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    private fun openPdf(item: NewsItemResponse) {
        // An item without an id cannot be opened; a missing title is passed as an empty string.
        val id = item.id ?: return
        findNavController().safeNavigate(
            R.id.action_to_pdfDetailFragment,
            PDFDetailFragmentArgs(id, item.title ?: "").toBundle()
        )
    }

    private inner class PdfAdapter :
        PagingDataAdapter<NewsItemResponse, NewsItemAdapterViewHolder>(DIFF) {
        /**
         * Each holder is built with true and with the user_type preference as read at the moment
         * the holder is created.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemAdapterViewHolder =
            NewsItemAdapterViewHolder(
                ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                true,
                BALSharedPreferencesManager.getString("user_type", "")
            )

        override fun onBindViewHolder(holder: NewsItemAdapterViewHolder, position: Int) {
            // getItem returns null for a placeholder, and a placeholder is left unbound.
            val item = getItem(position) ?: return
            holder.bind(item)
            // The click listener is set again on each bind, so a recycled row opens the item it
            // now shows.
            holder.itemView.setOnClickListener { openPdf(item) }
        }
    }

    private companion object {
        /**
         * Rows are matched by id, and NewsItemResponse's equals decides whether a matched row is
         * redrawn.
         */
        val DIFF = object : DiffUtil.ItemCallback<NewsItemResponse>() {
            override fun areItemsTheSame(oldItem: NewsItemResponse, newItem: NewsItemResponse) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NewsItemResponse, newItem: NewsItemResponse) = oldItem == newItem
        }
    }
}
