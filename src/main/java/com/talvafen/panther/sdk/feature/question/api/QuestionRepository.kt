/*
 * Fetches questions and submits text and audio answers through the Retrofit QuestionApi, building
 * every URL under BALEndPoints.appGroup and turning every outcome into an ApiResult: Success with
 * the body, or Error with the HTTP code and a message. Thrown exceptions become an Error carrying
 * only the exception message. An audio answer takes three calls in order: the upload endpoint is
 * asked for an upload URL and form fields for a generated file name, the local file is posted
 * there as multipart form data, and the collected file names are then posted as the answer.
 * getQuestionById is the one call that refreshes the token and retries after a 401.
 */
package com.talvafen.panther.sdk.feature.question.api

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.question.PostAnswer
import com.talvafen.commons.api.pojo.response.question.PostAudioAnswer
import com.talvafen.commons.api.pojo.response.question.PostUpload
import com.talvafen.commons.api.pojo.response.question.QuestionResponse
import com.talvafen.commons.api.pojo.response.question.UploadResponse
import com.talvafen.commons.rest.ApiResult
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.question.api.rest.QuestionApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.HashMap
import java.util.UUID

class QuestionRepository : BALBaseRepository() {

    /**
     * Retrofit service behind every request here, created from the shared instance when the
     * repository is constructed.
     */
    var questionApi: QuestionApi =
        BALNetworkModule.getRetrofitInstance().create(QuestionApi::class.java)

    /**
     * Returns the generated storage name rather than a URL, so callers can send it as the answer
     * value. The extension check ignores case: "rec.M4A" gets ".m4a", while any other ending, such
     * as ".wav", gets ".mp3".
     */
    suspend fun uploadVoiceFile(filePath: String): ApiResult<String> {
        val uuid = UUID.randomUUID().toString()
        val fileEnding = if (filePath.endsWith(".m4a", true)) ".m4a" else ".mp3"
        val fileName = "audio_answer/$uuid$fileEnding"
        return try{
           val response = questionApi.postUploadVoice("${BALEndPoints.appGroup}/upload/",
               PostUpload(fileName)
            )
            if (response.isSuccessful && response.body() != null) {
                response.body()?.let {
                    // The upload response supplies the target URL and form fields, and the name
                    // generated above is passed along so it can be returned once the file is
                    // stored.
                    return postFileToS3(it,filePath,fileName)
                }
                return Error(response.code(), handleError(response, true))

            }else{
                return Error(response.code(), handleError(response, true))
            }
        }catch(e: Exception){
            Error(message = e.message)
        }
    }

    suspend fun getQuestionById(questionId: Int): ApiResult<QuestionResponse> {
        return try {
            val response =
                questionApi.getQuestions("${BALEndPoints.appGroup}/questions/$questionId")

            // A successful status with a null body falls through to the last branch and yields an
            // Error with that status and the message "error".
            if (response.isSuccessful && response.body() != null) {
                Success(response.body()!!)
            } else if (response.code() == 401) {
                // One token refresh, then the whole request is retried once. If the retry does not
                // succeed, its error is returned.
                when (LoginRepository.getInstance().refreshToken()) {
                    is Success -> {
                        val retry =
                            questionApi.getQuestions("${BALEndPoints.appGroup}/questions/$questionId")
                        if (retry.isSuccessful && retry.body() != null) {
                            Success(retry.body()!!)
                        } else {
                            Error(retry.code(), message = handleError(retry, false))
                        }
                    }
                    else -> Error(
                        response.code(),
                        message = handleError(response, false)
                    )
                }
            } else {
                Error(response.code(), message = "error")
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    suspend fun postTextAnswer(questionId: Int, postAnswer: PostAnswer): ApiResult<Any> {
        return try {
            val response =
                questionApi.postTextAnswer(
                    "${BALEndPoints.appGroup}/questions/$questionId/answers/",
                    postAnswer
                )

            if (response.isSuccessful && response.body() != null) {
                Success(response.body()!!)
            } else {
                Error(response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * Each entry maps an answer key to a local audio file path, and each file is uploaded in turn.
     * Its key then maps to the stored name, so {"a1": "/rec/x.m4a"} becomes {"a1":
     * "audio_answer/<uuid>.m4a"}. The first failed upload ends the loop, and its Error is returned
     * without posting the answer.
     */
    suspend fun postUploadVoiceAnswer(
        questionId: Int,
        answers: Map<String, String>
    ): ApiResult<Any> {
        return try {
            val url =
                "${BALEndPoints.appGroup}/questions/$questionId/answers/"

            val payloads: HashMap<String, String> = HashMap()

            for ((key, value) in answers) {
                when (val result = uploadVoiceFile(value)) {
                    is Success -> {
                        payloads[key] = result.data
                    }

                    is Error -> {
                        return Error(result.code, result.message)
                    }
                }
            }
            val audioAnswer = PostAudioAnswer(audioAnswers = payloads)
            val response = questionApi.postAudioAnswer(url,audioAnswer)

            if (response.isSuccessful && response.body() != null) {
                Success(response.body()!!)
            } else {
                Error(response.code(), message = handleError(response, true))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }


    /**
     * Success depends only on the status code, because the storage response body is never read.
     * The value returned is the fileName passed in. buildUploadParts runs outside the try, so
     * anything it throws goes to the caller, which is uploadVoiceFile inside its own try.
     */
    suspend fun postFileToS3(response: UploadResponse, filePath: String,fileName: String): ApiResult<String> {
        val (fields, filePart) = buildUploadParts(response.fields, filePath)

        return try {
            val s3Response = questionApi.postFileToS3(
                response.url,
                fields,
                filePart
            )
            if (s3Response.isSuccessful) {
                Success(fileName)
            } else {
                Error(s3Response.code(), message = handleError(s3Response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }
    fun buildUploadParts(
        fields: Map<String, String>,
        filePath: String
    ): Pair<Map<String, RequestBody>, MultipartBody.Part> {

        // Every upload form field is sent as a plain-text part
        val fieldMap: Map<String, RequestBody> =
            fields.mapValues { it.value.toRequestBody("text/plain".toMediaTypeOrNull()) }

        val file = File(filePath)
        // asRequestBody reads the file only when the request is written, so a missing file shows
        // up as an exception during the upload call, not here.
        val filePart = MultipartBody.Part.createFormData(
            name     = "file",
            filename = file.name,
            body     = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        )

        return Pair(fieldMap, filePart)
    }
}
