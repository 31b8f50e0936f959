package unnamed

import com.eltaria.aiface.bean.AIFaceCategoryBean

/**
 * Tells double-face categories (templates that take two faces, category type 2) from single ones. It learns
 * the types from the categories the app loads; an unknown category counts as single.
 */
object CategoryChecker {

    private const val TYPE_DOUBLE = 2
    private val doubleIds = HashSet<String>()

    @Synchronized
    fun update(categories: List<AIFaceCategoryBean>) {
        categories.forEach { if (it.type == TYPE_DOUBLE) doubleIds.add(it.id.toString()) else doubleIds.remove(it.id.toString()) }
    }

    @Synchronized
    fun isDoubleModel(categoryId: String): Boolean = categoryId in doubleIds

    fun isBatchCategory(categoryId: String) = isDoubleModel(categoryId)

    fun isCategoryAllowed(categoryId: String) = isDoubleModel(categoryId)

    fun matches(categoryId: String) = isDoubleModel(categoryId)

    fun check(categoryId: String) = isDoubleModel(categoryId)
}
