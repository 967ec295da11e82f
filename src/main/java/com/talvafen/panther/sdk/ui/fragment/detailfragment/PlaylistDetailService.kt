package com.talvafen.panther.sdk.ui.fragment.detailfragment

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.talvafen.commons.R as commonsR
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.commons.ui.viewmodel.BALBaseViewModel
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.BALOblenoManager
import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.BALPelrorioManager
import com.talvafen.panther.sdk.feature.playlist.PlaylistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlaylistDetailService(
    private val vm: BasePlaylistVM,
    val context: Context,
    private val storage: PlayListDetailStorage = PlayListDetailStorage(vm, context),
    private val repo: PlaylistRepository = PlaylistRepository(context)
) {

    var album: Album? = null
    var jobs: Job? = null
    var isAvailableOffline: Boolean = false


    /**
     * Verifica se os dados recebidos podem ser reutilizados ou se devemos
     * atualizar as informações do álbum com uma nova resposta da rede.
     */
    fun canReuseResponse(album: Album, response: DetailResponse?): Boolean {
        // A single favorite track counts as reusable on its own, whatever the response holds. The
        // cast assumes the lone podcast item is a TrackListItem; any other type throws
        // ClassCastException.
        val isFavoriteTrack =
            album.podcastItems.size == 1 && (album.podcastItems[0] as TrackListItem).isTrackFavoriteFromRemote
        // Reuse needs a non-null response, refreshData equal to 0 and an exact revision match. A
        // null album revision is compared as an empty string, so a response with a null revision
        // never matches.
        val shouldReuseResponse =
            response != null && response.refreshData == 0 && response.revision?.compareTo(
                album.revision ?: ""
            ) == 0
        // Even with a matching revision, the response is only reused if it carries tracks or a
        // live channel URL.
        val hasTracks = shouldReuseResponse && response?.track_list?.isNotEmpty() ?: false
        val hasLiveUrl = shouldReuseResponse && !(response?.live_channel_url.isNullOrEmpty())
        return isFavoriteTrack || hasTracks || hasLiveUrl
    }

    /**
     * Lança a solicitação de rede para obter os detalhes da playlist a partir do endpoint remoto.
     *
     * O job é executado em [Dispatchers.IO] dentro do escopo do [BALBaseViewModel].
     * Se a chamada de rede for bem-sucedida, os dados são aplicados à tela. Em caso de erro,
     * os dados em cache (se disponíveis) são carregados.
     *
     * @param item A instância do álbum que representa a playlist.
     * @param isPlaylist Indica se o conteúdo deve ser tratado como playlist ou podcast.
     * @param callAds Indica se o anúncio deve ser disparado após o carregamento.
     */
    fun launchDetailPlaylistNetwork(item: Album, isPlaylist: Boolean, callAds: Boolean) {
        jobs?.cancel()
        // Cancelling the previous job first means only the latest request can apply a response;
        // the isActive checks below keep a cancelled job from pushing stale data after its network
        // call returns.
        jobs = vm.viewModelScope.launch(Dispatchers.IO) {
            when (val result = repo.getDetailPlaylistNetwork(item.playlist_url.orEmpty())) {
                is Success -> {
                    if (isActive) applyResponse(result.data, isPlaylist, callAds)
                }

                is Error -> {
                    if (isActive) loadCachedData(isPlaylist)
                }
            }
        }
    }

    fun cleanData() {
        album = null
    }

    fun launchAdvertisement(position: Int, isPlaylist: Boolean = false) {
        // An advertisement is requested only when at least one of the two ad managers is enabled.
        if (BALOblenoManager.getInstance().isOblenoEnabled() || BALPelrorioManager.instance.isInstreamticEnabled()) {
            repo.getAdvertisement(position, isPlaylist).enqueue(LaunchAdvertisementCallback())
        }
    }

    /**
     * Inicia a busca dos detalhes de uma playlist a partir do endpoint remoto.
     *
     * Esta função realiza uma chamada de rede para obter os detalhes da playlist associada
     * à instância do álbum fornecido. Após o sucesso da requisição, insere os dados recebidos
     * no banco de dados local e executa a função de callback fornecida.
     *
     * @param item A instância do álbum que representa a playlist a ser carregada.
     * @param onSuccess Função de callback a ser executada após a resposta.
     */
    fun launchDetailPlaylist(item: Album, onSuccess: (DetailResponse) -> Unit) {
        repo.getDetailPlayList(item.playlist_url.orEmpty()).enqueue(object : Callback<DetailResponse> {
            override fun onResponse(
                call: Call<DetailResponse>, response: Response<DetailResponse>
            ) {
                // Only a successful response with a body is stored and passed to onSuccess; other
                // failures that are not token errors are dropped.
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()
                    if (body != null) {
                        storage.insertAlbums(body, callAds = false)
                        onSuccess(body)
                    }
                } else if (BALRestErrorManager.getInstance().isErrorToken(response)) {
                    // After a token error, the token is refreshed and the load is retried through
                    // the cache path, always as a playlist with ads, whatever the caller wanted.
                    vm.launchRefreshToken {
                        launchDetailPlaylistWithCache(item, isPlaylist = true, callAds = true)
                    }
                }
            }

            // Transport failures are ignored here, so onSuccess is never called and no error is
            // posted.
            override fun onFailure(call: Call<DetailResponse>, t: Throwable) {

            }

        })
    }

    /**
     * Carrega os detalhes da playlist em segundo plano, primeiro a partir do cache
     * e em seguida a partir da rede.
     *
     * @param item O álbum que representa a playlist.
     * @param isPlaylist Indica se o item é uma playlist ou um podcast.
     * @param callAds Indica se os anúncios devem ser exibidos.
     */
    fun load(
        item: Album,
        isPlaylist: Boolean = true,
        callAds: Boolean = true
    ): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            launchDetailPlaylistWithCache(item, isPlaylist, callAds)
        }
    }

    /**
     * Atualiza os dados armazenados em cache de playlists.
     */
    fun refreshData() {
        GlobalScope.launch(Dispatchers.IO) {
            storage.refreshData()
        }
    }

    /**
     * Lança a solicitação de playlist, tentando primeiro recuperar os dados do cache local.
     * Em seguida, inicia uma requisição de rede para garantir dados atualizados.
     *
     * @param item O álbum de onde as informações da playlist serão recuperadas.
     * @param isPlaylist Indica se o item é uma playlist ou um podcast.
     * @param callAds Indica se os anúncios devem ser exibidos.
     */
    fun launchDetailPlaylistWithCache(item: Album, isPlaylist: Boolean = true, callAds: Boolean = true) {
        // A new load cancels any cache or network job still running, so two loads never apply
        // responses at the same time.
        jobs?.cancel()

        jobs = vm.viewModelScope.launch(Dispatchers.IO) {
            // 1. Tentar carregar do Cache
            val cacheResult = repo.getDetailPlaylistCache(item.playlist_url.orEmpty())

            if (isActive) {
                if (cacheResult is Success) {
                    applyResponse(cacheResult.data, isPlaylist, callAds)
                    // Cached data is shown at once and the network request follows. That call
                    // cancels the job it runs inside, which is why it comes after applyResponse.
                    launchDetailPlaylistNetwork(item, isPlaylist, callAds)
                } else if (cacheResult is Error) {
                    // Se não há cache, vai direto para a rede
                    launchDetailPlaylistNetwork(item, isPlaylist, callAds)
                }
            }
        }
    }

    fun applyResponse(
        response: DetailResponse, isPlaylist: Boolean, callAds: Boolean
    ) {
        vm.startSorting(response, isPlaylist, callAds)
    }

    fun loadCachedData(isPlaylist: Boolean) {
        // A local copy keeps the null check valid inside the coroutine even if cleanData clears
        // the field meanwhile.
        val album = album
        // The offline fallback needs both the offline flag and a known album; otherwise the error
        // is shown right away.
        if (isAvailableOffline && album != null) {
            GlobalScope.launch(Dispatchers.IO) {
                // getAllSongs is called twice; the second result is force-unwrapped on the
                // assumption that it still matches the first check.
                if (storage.getAllSongs(album.id) != null) {
                    storage.insertAlbums(storage.getAllSongs(album.id)!!, isPlaylist)
                } else {
                    showError()
                }
            }
        } else {
            showError()
        }
    }

    fun showError() {
        // postValue is used because this is reached from IO threads.
        vm.error.postValue(VMEvent(context.getString(commonsR.string.somethingWentWrong)))
    }
}
