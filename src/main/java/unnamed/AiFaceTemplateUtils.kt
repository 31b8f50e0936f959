/*
 * Stamps a timestamp id and link onto AI face template previews and maps a preview into ThemeData,
 * filling the remaining fields with defaults.
 */
package unnamed

import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.callmodule.data.model.ThemeData

object AiFaceTemplateUtils {

    @JvmStatic
    fun copyWithLink(item: AIFaceTemplatePreview, link: String): AIFaceTemplatePreview {
        // Epoch milliseconds become the new main id, so calls within the same millisecond share
        // it.
        val mainId = System.currentTimeMillis()
        // Mutates the first entry of the input's item list in place, so the caller's preview
        // changes too; an empty list is skipped.
        if (item.itemList.isNotEmpty()) {
            item.itemList[0].mainId = mainId
            item.itemList[0].templateLink = link
        }
        return AIFaceTemplatePreview(item.author, item.categoryId, item.display, item.itemList, mainId, item.sound, item.templateId, item.templateLink, item.templateName)
    }

    @JvmStatic
    fun toThemeData(template: AIFaceTemplatePreview): ThemeData {
        // Reads itemList[0], so a preview with an empty item list throws here.
        return ThemeData(
            0L,
            template.mainId.toString(),
            "",
            template.templateLink,
            "",
            template.templateName,
            "",
            "",
            template.itemList[0].templateLink,
            0,
            0,
            0,
            template.categoryId.toInt(),
            0,
            0,
            "",
            template.author
        )
    }
}

fun AIFaceTemplatePreview.toThemeData(): ThemeData = AiFaceTemplateUtils.toThemeData(this)
