package unnamed

import com.eltaria.aiface.bean.AIFaceSwapState
import com.eltaria.aiface.bean.AIFaceTemplateDetail
import com.eltaria.aiface.bean.AIFaceTemplatePreview

/** A finished swap record as the template preview the result screen shows (its video is the swap's result). */
object CompsParamsMapper {

    fun map(state: AIFaceSwapState): AIFaceTemplatePreview {
        val result = state.picComps?.firstOrNull()?.url.orEmpty()
        val detail = AIFaceTemplateDetail(
            categoryId = state.category.toString(), templateId = state.templateId,
            templateLink = result, templateName = state.templateName, sound = state.sound
        )
        return AIFaceTemplatePreview(
            categoryId = state.category.toString(), itemList = listOf(detail), mainId = state.compsTime ?: -1L,
            sound = state.sound, templateId = state.templateId, templateLink = state.templateUrl,
            templateName = state.templateName
        )
    }
}
