/*
 * Shows a paged list of live stream Results, one row per entry with its name. Tapping a row stores
 * that entry's audioContent and name in shared preferences under keys suffixed with groupIndex,
 * tells the listener, and redraws every row. Rows are matched by id and counted unchanged when the
 * whole objects are equal.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.databinding.LiveStreamGroupItemBinding
import com.talvafen.panther.sdk.feature.player.livestream.entities.Results
import com.google.android.material.textview.MaterialTextView

class LiveStreamAudioGroupPageAdapter(private val groupIndex: Int, private val audioItemListener: AudioItemSelected) :
	PagingDataAdapter<Results, LiveStreamAudioGroupPageAdapter.ViewHolder>(DiffUtilCallBack) {
	object DiffUtilCallBack : DiffUtil.ItemCallback<Results>() {
		override fun areItemsTheSame(oldItem: Results, newItem: Results): Boolean {
			return oldItem.id == newItem.id
		}

		override fun areContentsTheSame(oldItem: Results, newItem: Results): Boolean {
			return oldItem == newItem
		}
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val item = getItem(position)
		// getItem returns null for a placeholder; the row is then left as it was last bound.
		item?.let { results ->
			holder.title.text = results.name
			holder.root.setOnClickListener(createItemClickListener(results))
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = LiveStreamGroupItemBinding.inflate(
			LayoutInflater.from(parent.context), parent, false
		)
		return ViewHolder(binding)
	}

	inner class ViewHolder(val binding: LiveStreamGroupItemBinding): RecyclerView.ViewHolder(binding.root) {
		val title: MaterialTextView = binding.liveStreamGroupTextViewId
		val root: ConstraintLayout = binding.liveStreamAudioHolderId
	}

	fun createItemClickListener(results: Results) = View.OnClickListener {
		// Missing values are stored as -1 and an empty string, while the listener still receives
		// the raw nullable values.
		BALSharedPreferencesManager.applyInt("lastLiveStreamSelected$groupIndex", results.audioContent ?: -1)
		BALSharedPreferencesManager.applyString("lastLiveStreamSelectedName$groupIndex", results.name ?: "")
		audioItemListener.onAudioItemSelected(results.name, results.audioContent)
		// Rebinds every row instead of only the changed ones.
		notifyDataSetChanged()
	}

	interface AudioItemSelected {
		fun onAudioItemSelected(name: String?, audioContent: Int?)
	}
}
