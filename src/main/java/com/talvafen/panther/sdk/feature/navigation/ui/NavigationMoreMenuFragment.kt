package com.talvafen.panther.sdk.feature.navigation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseBottomSheetDialogFragment
import com.talvafen.panther.sdk.databinding.FragmentNavigationMoreMenuBinding
import com.talvafen.panther.sdk.databinding.ItemNavigationMenuBinding
import com.talvafen.panther.sdk.feature.navigation.model.NavigationItem
import com.bumptech.glide.Glide
import timber.log.Timber

/**
 * More menu fragment that displays overflow navigation items.
 *
 * It is shown as a bottom sheet listing the navigation items passed in its arguments.
 */
class NavigationMoreMenuFragment : BALBaseBottomSheetDialogFragment() {

    /**
     * Set by binding() and cleared in onDestroyView; reading binding outside that window throws.
     */
    private var _binding: FragmentNavigationMoreMenuBinding? = null
    private val binding get() = _binding!!
    private var items: List<NavigationItem> = emptyList()
    /** Kept in a field, not in the arguments: a host that re-creates the sheet sets it again. */
    var onItemClick: ((NavigationItem) -> Unit)? = null

    override fun binding(): ViewBinding {
        _binding = FragmentNavigationMoreMenuBinding.inflate(layoutInflater)
        return _binding!!
    }

    override fun configureView() {
        super.configureView()

        // Get items from arguments
        items = arguments?.getParcelableArrayList<NavigationItem>(NAVIGATION_ITEMS_KEY) ?: emptyList()

        Timber.d("\ud83d\udd27 NavigationMoreMenuFragment: Displaying ${items.size} overflow items")

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.recyclerViewNavigationItems.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // A row click runs the caller's callback first, then dismisses the sheet, so the
            // callback still runs while the fragment is attached.
            adapter = NavigationMenuAdapter(
                items = items,
                onItemClick = { item ->
                    Timber.d("\ud83d\udd18 Menu item clicked: ${item.name}")
                    onItemClick?.invoke(item)
                    dismiss()
                }
            )
        }
    }

    /**
     * Internal adapter for displaying menu items in the overflow menu with dividers.
     */
    class NavigationMenuAdapter(
        private val items: List<NavigationItem>,
        private val onItemClick: (NavigationItem) -> Unit
    ) : RecyclerView.Adapter<NavigationMenuAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemNavigationMenuBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // Only the final row hides its divider. With 3 items, position 2 is last and positions
            // 0 and 1 keep theirs.
            val isLastItem = position == items.size - 1
            holder.bind(item, isLastItem, onItemClick)
        }

        override fun getItemCount(): Int = items.size

        class ViewHolder(private val binding: ItemNavigationMenuBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: NavigationItem, isLastItem: Boolean, onItemClick: (NavigationItem) -> Unit) {
                // Set menu item name
                binding.txtMenuItemName.text = item.name ?: "Menu Item"

                // Load icon
                item.inactiveIconUrl?.let { iconUrl ->
                    Glide.with(binding.root.context)
                        .load(iconUrl)
                        .into(binding.imgIcon)
                } ?: run {
                    // With no inactive icon URL, the item's bundled default icon is shown instead
                    // of a Glide load.
                    binding.imgIcon.setImageResource(item.getDefaultIconResId())
                }

                // Hide divider for last item
                binding.divider.visibility = if (isLastItem) View.GONE else View.VISIBLE

                // Set click listener
                binding.menuItemContainer.setOnClickListener {
                    Timber.d("\u2728 Menu item clicked: ${item.name}")
                    onItemClick(item)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, since the sheet's views are destroyed
        // while the fragment object may live on.
        _binding = null
    }

    companion object {
        private const val NAVIGATION_ITEMS_KEY = "navigation_items"

        /**
         * Creates a new instance of NavigationMoreMenuFragment with overflow navigation items.
         *
         * @param items List of navigation items to display in the overflow menu
         * @param onItemClick Callback when a menu item is clicked
         * @return Configured NavigationMoreMenuFragment instance
         */
        fun newInstance(
            items: ArrayList<NavigationItem>,
            onItemClick: (NavigationItem) -> Unit
        ): NavigationMoreMenuFragment {
            val fragment = NavigationMoreMenuFragment()
            val args = Bundle().apply {
                putParcelableArrayList(NAVIGATION_ITEMS_KEY, items)
            }
            fragment.arguments = args
            // The callback is kept in a field, not in the Bundle, because a lambda cannot be
            // stored as a Parcelable argument.
            fragment.onItemClick = onItemClick
            return fragment
        }
    }
}
