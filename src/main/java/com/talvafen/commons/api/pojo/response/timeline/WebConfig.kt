package com.talvafen.commons.api.pojo.response.timeline

import java.io.Serializable

/** The web part of the remote configuration; the app keeps it as it comes. */
class WebConfig : Serializable
