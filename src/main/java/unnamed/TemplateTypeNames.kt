package unnamed

/** The analytics name of where a face upload was started from (its template type). */
object TemplateTypeNames {

    fun typeName(templateType: Int): String = when (templateType) {
        1 -> "template"
        5 -> "record"
        else -> "guide"
    }
}
