// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata, not served here): events are
// written to the log instead of being sent.
package com.tendcloud.tenddata

import android.content.Context
import android.util.Log

object TalkingDataSDK {
    @JvmStatic
    fun onEvent(context: Context?, eventId: String?, value: Double, params: Map<String, Any?>?) {
        Log.i("TalkingData", "event $eventId value=$value params=$params")
    }
}
