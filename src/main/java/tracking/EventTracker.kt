package tracking

import com.norbevex.basal.BaseApp
import com.tendcloud.tenddata.TalkingDataSDK
import org.json.JSONObject

/**
 * Sends the payment event (its fields in a JSON object) to the analytics SDK.
 */
class EventTracker private constructor() {

    fun onEvent(name: String, params: JSONObject) {
        val map = params.keys().asSequence().associateWith { params.opt(it) }
        TalkingDataSDK.onEvent(BaseApp.mContext, name, params.optDouble("amount", 0.0), map)
    }

    companion object {
        val instance = EventTracker()
    }
}
