package com.obleno.core.rad

import kotlinx.coroutines.Job

/**
 * State of an upload chunk: its target url, content, event ids and retry progress.
 */
data class UploadSession(

    val url : String,
    var retryCount : Int,
    var lastRetryTimestamp : Long,

    val content : String,
    val listEventsId : List<Int>,
    var job : Job?,

)
