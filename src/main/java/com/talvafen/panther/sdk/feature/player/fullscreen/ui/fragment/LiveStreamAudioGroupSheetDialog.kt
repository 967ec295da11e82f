/*
 * Shows a bottom sheet listing an album's audio groups as paged data, and broadcasts the user's
 * choice to the rest of the player. configureView builds the RecyclerView and its adapter first,
 * then starts loading pages into that adapter. Picking a row posts an AudioLiveStreamEvent on the
 * default EventBus and closes the sheet. The album and audio group ids must be set before
 * configureView runs, since both are read only at that point.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseBottomSheetDialogFragment
import com.talvafen.panther.sdk.databinding.FragmentLiveStreamAudioGroupSheetDialogBinding
import com.talvafen.panther.sdk.feature.player.livestream.ui.AudioGroupsViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

internal class LiveStreamAudioGroupSheetDialog : BALBaseBottomSheetDialogFragment() {

    private val viewModel by viewModels<AudioGroupsViewModel>()

    private lateinit var viewBinding: FragmentLiveStreamAudioGroupSheetDialogBinding
    private lateinit var adapter: LiveStreamAudioGroupPageAdapter

    /**
     * Both ids default to -1 until a setter is called; the adapter copies audioGroupId once, so
     * setting it after setupRecyclerView does not reach the list.
     */
    private var audioGroupId = -1
    private var albumId = -1


    override fun binding(): ViewBinding {
        viewBinding =
            FragmentLiveStreamAudioGroupSheetDialogBinding.inflate(
                layoutInflater,
                containerGroup,
                false,
            )
        return viewBinding
    }


    override fun configureView() {
        super.configureView()
        setupRecyclerView()
        loadGroups()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBinding.liveStreamGroupAdapterId.layoutManager = layoutManager
        viewBinding.liveStreamGroupAdapterId.setHasFixedSize(false)
        // Receives the current audioGroupId value at construction time, for example -1 if
        // setCurrentAudioGroupId was never called.
        adapter = LiveStreamAudioGroupPageAdapter(audioGroupId, object : LiveStreamAudioGroupPageAdapter.AudioItemSelected {
            override fun onAudioItemSelected(audioName: String?, position: Int?) {
                EventBus.getDefault().post(
                    AudioLiveStreamEvent(
                        audioName,
                        position
                    )
                )
                // Closes the sheet only after the event has been posted.
                dismiss()
            }

        })
        viewBinding.liveStreamGroupAdapterId.adapter = adapter

    }

    private fun loadGroups() {
        lifecycleScope.launch {
            // Groups are requested only inside this block, so if the session check never invokes
            // it the list stays empty.
            viewModel.isBallSessionValidSuspend {
                val data = viewModel.getAudioGroups(getCurrentAlbumId())
                // Observing with viewLifecycleOwner ties both the LiveData observer and the paging
                // submission to the sheet's view, so they stop when that view is destroyed.
                data.observe(viewLifecycleOwner) { pageData ->
                    adapter.submitData(viewLifecycleOwner.lifecycle, pageData)
                }

            }
        }
    }


    fun getCurrentAlbumId(): Int {
        return albumId
    }

    fun getCurrentAudioGroupId(): Int {
        return audioGroupId
    }

    fun setCurrentAlbumId(albumId: Int) {
        this.albumId = albumId
    }

    fun setCurrentAudioGroupId(audioGroupId: Int) {
        this.audioGroupId = audioGroupId
    }

}
