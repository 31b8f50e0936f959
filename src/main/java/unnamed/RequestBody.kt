package unnamed

import org.json.JSONObject

/** A JSON request body for [JsonBuilder.post]. */
class RequestBody(val json: JSONObject)

typealias JsonBody = RequestBody

typealias JsonRequest = RequestBody
