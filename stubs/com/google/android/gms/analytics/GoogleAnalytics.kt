// Stand-in for the analytics GoogleAnalytics type (not the real library): the app only declares a
// field of it.
package com.google.android.gms.analytics

class GoogleAnalytics private constructor()
