// Stand-in for the push service's FirebaseMessaging (not the real library): hands out a local
// token instead of registering with a push service.
package com.google.firebase.messaging

import android.os.Handler
import android.os.Looper
import java.util.UUID

class FirebaseMessaging private constructor() {
    // Made once per process and kept, as a device keeps its token between requests.
    private val token = UUID.randomUUID().toString()

    /**
     * Answers later on the main looper, as the real request is asynchronous.
     */
    fun requestToken(onToken: (String) -> Unit) {
        Handler(Looper.getMainLooper()).post { onToken(token) }
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
