package com.talvafen.commons.api.pojo.response.question

/** How a question can be answered (NONE: no answer chosen yet; MORE: further channels). */
enum class AnswerType { NONE, POLL, TEXT, VOICE, MORE }
