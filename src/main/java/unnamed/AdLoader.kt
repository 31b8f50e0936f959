package unnamed

import org.json.JSONObject

/** Starts the ad engine (the app's ad config from the server) and tells whether it is ready for ads. */
object AdLoader {

    fun load(callback: (Boolean) -> Unit) {
        AdLoadStarter().start(object : LoadResultListener<JSONObject> {
            override fun onSuccess(result: JSONObject) = callback(true)
            override fun onFailed() = callback(false)
            override fun onComplete() = callback(false)
        })
    }
}
