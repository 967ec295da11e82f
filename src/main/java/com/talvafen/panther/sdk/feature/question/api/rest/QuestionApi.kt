/*
 * Retrofit suspend calls for the question feature: fetching questions, posting text and audio
 * answers, and uploading a voice file. Every address is passed in through @Url.
 */
package com.talvafen.panther.sdk.feature.question.api.rest

import com.talvafen.commons.api.pojo.response.question.PostAnswer
import com.talvafen.commons.api.pojo.response.question.PostAudioAnswer
import com.talvafen.commons.api.pojo.response.question.PostUpload
import com.talvafen.commons.api.pojo.response.question.QuestionResponse
import com.talvafen.commons.api.pojo.response.question.UploadResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * Text and audio answers return Response<Any>, so callers can check only the status, not the body.
 */
interface QuestionApi {

    @GET
    suspend fun getQuestions(@Url url: String): Response<QuestionResponse>

    @POST
    suspend fun postTextAnswer(@Url url: String, @Body body: PostAnswer): Response<Any>

    /**
     * An audio answer is posted as a JSON body, separately from the multipart upload of the file.
     */
    @POST
    suspend fun postAudioAnswer(@Url url: String, @Body body: PostAudioAnswer): Response<Any>

    @POST
    suspend fun postUploadVoice(@Url url: String, @Body body: PostUpload): Response<UploadResponse>

    /** The pre-signed form upload: the signed fields, then the file. */
    @Multipart
    @POST
    suspend fun postFileToS3(
        @Url url: String,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>
}
