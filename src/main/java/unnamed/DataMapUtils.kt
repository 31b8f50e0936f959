/*
 * Creates a JsonBuilder for an event and copies every dataMap entry into it, null values included;
 * a null map leaves only the event. buildJson and buildJsonFrom give the same result.
 */
package unnamed

import kotlin.reflect.KProperty

/**
 * 把 dataMap 的键值写入 [JsonBuilder]，以及把 data class 转成 Map。
 */
object DataMapUtils {

    @JvmStatic
    fun buildJson(event: String, dataMap: Map<String, Any?>?): JsonBuilder {
        val b = HttpClient.newBuilder(event)
        dataMap?.let { m ->
            for (k in m.keys) {
                b.put(k, m[k])
            }
        }
        return b
    }

    @JvmStatic
    fun buildJsonFrom(event: String, dataMap: Map<String, Any?>?): JsonBuilder =
        HttpClient.newBuilder(event).apply {
            dataMap?.let { m -> m.keys.forEach { k -> put(k, m[k]) } }
        }

    /**
     * Any class that is not a data class gives null; otherwise each property's value is read by
     * reflection into a map keyed by property name.
     */
    @JvmStatic
    fun objectToMap(obj: Any): Map<String, Any?>? =
        obj::class.takeIf { it.isData }
            ?.members
            ?.filterIsInstance<KProperty<*>>()
            ?.map { it.name to it.call(obj) }
            ?.toMap()
}
