/*
 * Hosts a test navigation graph for SDK screens. onCreate sets the layout, configures the API
 * endpoint and app ID, and starts the preferences, messaging and download services. It then finds
 * the NavHostFragment in balMainContainer and keeps its controller, so that setTestGraph can later
 * load any graph resource with a chosen start destination.
 */
package com.talvafen.panther.sdk.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.activity.BALBaseActivity
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.managers.firebase.BALFirebaseMessagingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BALTestActivity : BALBaseActivity(){
    lateinit var navHost: NavHostFragment
    lateinit var navController: NavController
    /**
     * Each of the three singletons only receives this activity here; onCreate calls this after the
     * endpoint is configured.
     */
    fun initServices() {
        BALSharedPreferencesManager.getInstance().setup(this)

        BALFirebaseMessagingService.initialize(this)
        BALExoDownloadManager.instance(this).init()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bal_test)
        BALEndPoints.setupEndpoint(
            "https://production.streaming.example/api/v1.3/",
            appId = "YOUR_APP_ID"
        )
        initServices()
        navHost=this.supportFragmentManager.findFragmentById(
            R.id.balMainContainer
        ) as NavHostFragment
        navController = navHost.navController


    }

    /**
     * Call this only after onCreate, because navController is lateinit and throws until it is set.
     * The coroutine runs in GlobalScope, so it is not cancelled when the activity is destroyed.
     */
    fun setTestGraph(graphResId: Int, startDestination: Int): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            val customNavGraph = navController.navInflater.inflate(graphResId)
            customNavGraph.setStartDestination(startDestination)
            // Set the graph again after setting the start destination
            navController.graph = customNavGraph
        }
    }
}
