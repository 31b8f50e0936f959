/*
 * Immutable pair of a numeric result code and its accompanying message.
 */
package unnamed

data class ApiResult(
    val code: Int,
    val message: String
)
