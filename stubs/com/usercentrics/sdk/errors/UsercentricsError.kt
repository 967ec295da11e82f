// Stand-in for the Usercentrics SDK (not served by any registry): the error its ready check reports.
package com.usercentrics.sdk.errors

class UsercentricsError(message: String) : Exception(message)
