/*
 * NONE is also what an external channel of unknown type maps to, through
 * ExternalMessagingProvider.ChannelType.
 */
package com.talvafen.commons.api.pojo.response.question

/**
 * The ways a question set can be answered: in the app (poll, text, voice), through an external
 * messaging channel, or MORE (the button that lists the remaining channels). NONE means no answer
 * is pending.
 */
enum class AnswerType {
    POLL, TEXT, VOICE, WHATSAPP, TELEGRAM, SIGNAL, VIBER, SMS, EMAIL, PHONE, FB_MESSENGER, MORE, NONE
}
