package com.talvafen.panther.sdk.feature.news.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.analytics.entities.AnalyticsArticleModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.databinding.FragmentArticlesBinding
import com.talvafen.panther.sdk.feature.news.VideoEmbedJsInterface
import com.talvafen.panther.sdk.feature.news.entities.ContestResponseModel
import com.talvafen.panther.sdk.feature.permissions.BoostMyLuckFragment
import com.talvafen.panther.sdk.ui.fragment.newsfragment.ArticlesNavigator
import com.talvafen.commons.R as CommonsR

/**
 * The article screen: the article's page in a web view (its content URL, or the HTML/markdown it
 * came with), and for a contest article the button that enters the contest.
 */
open class BaseNewsFragment : BALBaseFragment() {

    var binding: FragmentArticlesBinding? = null

    /** Shared by the news screens of the activity, so a list can hand its details on. */
    val newsViewModel: NewsViewModel by lazy {
        ViewModelProvider(requireActivity())[NewsViewModel::class.java]
    }

    var articleId: Int = -1
    var title: String = ""
    var imageUrl: String = ""
    var externalLink: String = ""
    var contentType: String = ""
    var content: String = ""
    var htmlContent: String = ""
    var type: String = ""
    var newsTag: String? = null
    var playable: Boolean = false
    var isArticleContest: Boolean = false
    var cachedArticleAnalyticsData: ArticleAnalyticsData? = null
    private var articleOpenTracked = false

    /** The traffic widget shows its article page as is: no links are handed to the browser. */
    val isTrafficWidget: Boolean
        get() = articleId > 0 && articleId == BALPlayer.trafficArticleId

    /** Set by the web view's chrome client while a page's file input waits for files. */
    var fileChooserCallback: ((Array<Uri>?) -> Unit)? = null

    private val fileChooser =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            fileChooserCallback?.invoke(uris.toTypedArray())
            fileChooserCallback = null
        }

    override fun binding(): ViewBinding {
        val b = FragmentArticlesBinding.inflate(layoutInflater, containerGroup, false)
        binding = b
        return b
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            articleId = args.getInt(ArticlesNavigator.ARG_ID, -1)
            type = args.getString(ArticlesNavigator.ARG_TYPE) ?: ""
            title = args.getString(ArticlesNavigator.ARG_TITLE) ?: ""
            imageUrl = args.getString(ArticlesNavigator.ARG_IMAGE_URL) ?: ""
            externalLink = args.getString(ArticlesNavigator.ARG_EXTERNAL_LINK) ?: ""
            contentType = args.getString(ArticlesNavigator.ARG_CONTENT_TYPE) ?: ""
            content = args.getString(ArticlesNavigator.ARG_CONTENT) ?: ""
            htmlContent = args.getString(ArticlesNavigator.ARG_HTML_CONTENT) ?: ""
            newsTag = args.getString(ArticlesNavigator.ARG_NEWS_TAG)
            isArticleContest = args.getBoolean(ArticlesNavigator.ARG_IS_CONTEST, false)
        }
    }

    override fun backBtnEnabled(): Boolean = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun configureView() {
        super.configureView()
        binding?.webView?.let { webView ->
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webViewClient = NewsWebViewClient(webView, this)
            // Video embeds in the article report their play/pause through this bridge.
            webView.addJavascriptInterface(VideoEmbedJsInterface(), VideoEmbedJsInterface.INTERFACE_NAME)
        }
        if (isArticleContest) loadContest()
    }

    fun isVideo(): Boolean = type == VIDEO || contentType == VIDEO

    /**
     * Loads the article into the web view: the given URL, else the HTML the article came with,
     * else its content URL on the backend (markdown and plain content are shown as they are).
     */
    fun buildArticle(url: String? = null) {
        val webView = binding?.webView ?: return
        when {
            url != null -> webView.loadUrl(url, BALNetworkModule.extraHeaders)
            htmlContent.isNotEmpty() ->
                webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null)
            articleId > 0 ->
                webView.loadUrl(newsViewModel.getNewsContentUrl(articleId), BALNetworkModule.extraHeaders)
            else -> webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        }
    }

    /** Sends the article-open event once per screen, when the article's data is known. */
    fun trackArticleOpenEventIfReady() {
        val data = cachedArticleAnalyticsData
        if (articleOpenTracked || data == null) return
        articleOpenTracked = true
        BALAnalytics.instance.track(
            "bal.article.open",
            AnalyticsGenericModel(article = AnalyticsArticleModel(data.id, data.title, contentType = data.contentType), type = data.type)
        )
    }

    /** Tells the page when the reader reached its end (the page's bridge may listen for it). */
    fun injectScrollTracking(view: WebView?) {
        view?.evaluateJavascript(
            "window.onscroll = function() {" +
                " if ((window.innerHeight + window.scrollY) >= document.body.scrollHeight - 2" +
                " && window.Android && window.Android.onReadComplete) window.Android.onReadComplete(); };",
            null
        )
    }

    fun openFileChooser() {
        fileChooser.launch("*/*")
    }

    // ---------------------------------------------------------------- contest

    private fun loadContest() {
        newsViewModel.launchGetContest(articleId).observe(viewLifecycleOwner) { showContest(it) }
    }

    /** The button enters the contest; once in, it says so (and stays usable where re-entry is allowed). */
    private fun showContest(contest: ContestResponseModel?) {
        val button = binding?.contestBtn ?: return
        if (contest == null) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        val participating = contest.isParticipating == true
        button.text = getString(
            when {
                contest.isActive == false -> CommonsR.string.contest_expired
                participating -> CommonsR.string.contest_participating
                else -> CommonsR.string.contest_participate
            }
        )
        button.isEnabled = contest.isActive != false &&
            (!participating || contest.allowMultipleSubmissions == true)
        button.setOnClickListener { participate(contest) }
    }

    private fun participate(contest: ContestResponseModel) {
        showLoader(true)
        newsViewModel.launchParticipateContest(articleId, true).observe(viewLifecycleOwner) { success ->
            hideLoader(true)
            if (!success) {
                BALDialogUtils.showDefaultErrorDialog(requireContext())
                return@observe
            }
            loadContest()
            val entries = contest.rewardedAdEntries ?: 0
            if (contest.enableRewardedAds == true && entries > 0) {
                BALNavigatorUtils.addSlidingBottomFragment(
                    requireActivity(),
                    BoostMyLuckFragment.newInstance(entries, onFinish = { runBoostMyLuckFlow(this, entries) }),
                    BALSlidingFragment::class.simpleName
                )
            }
        }
    }

    companion object {
        const val VIDEO = "video"
    }
}
