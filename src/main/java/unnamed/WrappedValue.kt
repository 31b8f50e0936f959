package unnamed

/**
 * 值包装工具类：
 * 将任意值包装为 Holder，对 `null` 和 `true` 复用缓存实例。
 */
object WrappedValue {

    // 重哈希标记
    @JvmStatic
    val REHASH_SENTINEL = Sentinel("REHASH")

    // 缓存的 null 值，避免重复创建
    private val NULL_VALUE = Holder(null)

    // 缓存的 true 值
    private val TRUE_VALUE = Holder(true)

    // 始终抛出 UnsupportedOperationException
    @JvmStatic
    fun unsupported(): Nothing {
        throw UnsupportedOperationException("not implemented")
    }

    // 将任意对象转换为包装类型，null 与 true 使用缓存实例
    @JvmStatic
    fun wrap(o: Any?): Holder {
        return when {
            o == null -> NULL_VALUE
            o == true -> TRUE_VALUE
            else -> Holder(o)
        }
    }

    // 等同于 wrap
    @JvmStatic
    fun of(o: Any?): Holder {
        return wrap(o)
    }

    // 等同于 unsupported
    @JvmStatic
    fun unsupportedTrue(): Nothing {
        return unsupported()
    }
}
