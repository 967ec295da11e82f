/*
 * Lists the offline content table in a plain two-line RecyclerView and opens the entry that is
 * tapped. The database's LiveData is observed for the lifetime of the view, so every change to the
 * table resubmits the whole list and toggles the empty view. A row click goes from the adapter's
 * callback into onItemClicked, which picks the destination from the item type and from the
 * navigation type kept across recreation.
 */
package com.talvafen.panther.sdk.feature.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.db.OfflineContent
import com.talvafen.commons.db.PantherDb
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.FragmentOfflineContentBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator

/**
 * The content kept for offline use (playlists and podcast episodes), newest last, as the offline
 * content table lists it. A playlist opens its detail screen; an episode opens its podcast
 * episode screen. [navigationType] tells whether the list stands inside the For Me screen (FORME)
 * or on its own (SCREEN).
 */
class OfflineContentFragment(
    val navigationType: NavigationType = NavigationType.SCREEN
) : Fragment() {

    enum class NavigationType { FORME, SCREEN }

    private lateinit var binding: FragmentOfflineContentBinding
    private val adapter = OfflineContentAdapter { onItemClicked(it) }
    /**
     * This is kept apart from navigationType because the system rebuilds a recreated fragment with
     * the no-argument constructor, so navigationType falls back to SCREEN; onCreate restores the
     * saved value here.
     */
    private var currentNavigationType = navigationType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws for a name that is not an enum constant; the only value written under
        // this key is the name saved by onSaveInstanceState.
        savedInstanceState?.getString(KEY_NAVIGATION_TYPE)?.let { currentNavigationType = NavigationType.valueOf(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_NAVIGATION_TYPE, currentNavigationType.name)
    }

    private companion object {
        const val KEY_NAVIGATION_TYPE = "navigationType"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOfflineContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvOfflineContent.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOfflineContent.adapter = adapter
        // A null list from the DAO is submitted as empty and shows the empty view, the same as a
        // table with no rows.
        PantherDb.getDatabase(requireContext()).offlineContentDao.allOfflineData.observe(viewLifecycleOwner) { items ->
            adapter.submit(items.orEmpty())
            binding.emptyView.visibility = if (items.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun onItemClicked(item: OfflineContent) {
        val album = item.album ?: return
        // An item of podcast type without a stored track, and any item of another type, opens the
        // detail screen of its album instead. An item without an album is ignored.
        if (item.type == OfflineContent.PODCAST_TYPE && item.trackListItem != null) {
            val bundle = Bundle().apply {
                putSerializable("album", album)
                putSerializable("track", item.trackListItem)
            }
            // SCREEN and FORME use different navigation actions to reach the podcast episode
            // screen.
            val action = if (currentNavigationType == NavigationType.SCREEN) R.id.action_offlineContentFragment_to_fragmentPodcastDetails
            else R.id.action_to_fragmentPodcastDetail
            findNavController().safeNavigate(action, bundle)
        } else {
            FragmentNavigator.openDetailScreen(activity, album)
        }
    }

    private class OfflineContentAdapter(
        private val onClick: (OfflineContent) -> Unit
    ) : RecyclerView.Adapter<OfflineContentAdapter.Holder>() {

        private var items: List<OfflineContent> = emptyList()

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(android.R.id.text1)
            val subtitle: TextView = view.findViewById(android.R.id.text2)
        }

        /**
         * Replaces the list and redraws every row; there is no diffing, so each database emission
         * rebinds all visible rows.
         */
        fun submit(list: List<OfflineContent>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            holder.subtitle.text = item.subtitle
            // The listener is set again on every bind, so a recycled row always opens the item it
            // now shows.
            holder.itemView.setOnClickListener { onClick(item) }
        }
    }
}
