// Stand-in for the Mobile Ads banner view (not the real library): an empty frame, as no ad exists.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
