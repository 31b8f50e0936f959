package unnamed

internal data class ApiResult(
    val code: Int,
    val message: String
)
