/*
 * Parses a messaging channel from JSON and converts its channel type into the AnswerType used for
 * question answers.
 */
package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

/**
 * A messaging channel (WhatsApp, Telegram, ...) through which listeners answer a question set; link
 * is the address that opens the channel.
 */
data class ExternalMessagingProvider(
    @SerializedName("name") val name: String? = null,
    @SerializedName("channel_type") val channelType: ChannelType = ChannelType.UNKNOWN,
    @SerializedName("link") val link: String? = null
) {
    enum class ChannelType {
        @SerializedName("whatsapp") WHATSAPP,
        @SerializedName("telegram") TELEGRAM,
        @SerializedName("signal") SIGNAL,
        @SerializedName("viber") VIBER,
        @SerializedName("sms") SMS,
        @SerializedName("email") EMAIL,
        @SerializedName("phone") PHONE,
        @SerializedName("fb_messenger") FB_MESSENGER,
        UNKNOWN;

        /**
         * The when must cover every constant, so adding a channel fails to compile until it is
         * mapped here.
         */
        fun mapToQuestionAnswerType(): AnswerType = when (this) {
            WHATSAPP -> AnswerType.WHATSAPP
            TELEGRAM -> AnswerType.TELEGRAM
            SIGNAL -> AnswerType.SIGNAL
            VIBER -> AnswerType.VIBER
            SMS -> AnswerType.SMS
            EMAIL -> AnswerType.EMAIL
            PHONE -> AnswerType.PHONE
            FB_MESSENGER -> AnswerType.FB_MESSENGER
            UNKNOWN -> AnswerType.NONE
        }
    }
}
