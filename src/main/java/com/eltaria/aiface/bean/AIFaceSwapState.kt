/*
 * Describes the state of one face-swap job: template and category details, source pictures, result
 * pictures, queue status and a numeric status. isCompSuccess and isComping read only status, so
 * any value other than 1 or 2, such as the default -1, makes both return false.
 */
package com.eltaria.aiface.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class AIFaceSwapState(
    val category:Int = -1,
    val categoryName:String = "",
    /**
     * 调用结果生成时间
     */
    val compsDate: String? = "",
    /**
     * 调用结果生成时间戳
     */
    val compsTime:Long? = -1L,
    /**
     * 调用结果同步信息
     */
    val message:String = "",
    val picComps: List<PicComp>?,
    val picSource: List<String>?,
    /**
     * 队列状态
     */
    val queueStatus:QueueStatus?,
    /**
     * 调用结果RequestId
     */
    val requestId:String = "",
    val sound:Boolean = false,
    /**
     * 1: 生成中 2: 生成成功
     */
    val status:Int = -1,
    val success:Boolean? = false,
    val templateId: Int = -1,
    val templateName:String = "",
    val templateUrl:String = "",
    val type: Int = -1
) {
    /**
     * 换脸结果判断 -> 完成
     */
    fun isCompSuccess() = status == 2
    /**
     * 换脸结果判断 -> 生成中
     */
    fun isComping() = status == 1

    override fun toString(): String {
        // Covers all sixteen properties in declaration order, each after a decoded label piece;
        // nullable ones such as picComps or queueStatus print as null when unset.
        return StringDecoder.decode("") + category +
                StringDecoder.decode("") + categoryName +
                StringDecoder.decode("") + compsDate +
                StringDecoder.decode("") + compsTime +
                StringDecoder.decode("") + message +
                StringDecoder.decode("") + picComps +
                StringDecoder.decode("") + picSource +
                StringDecoder.decode("") + queueStatus +
                StringDecoder.decode("") + requestId +
                StringDecoder.decode("") + sound +
                StringDecoder.decode("") + status +
                StringDecoder.decode("") + success +
                StringDecoder.decode("") + templateId +
                StringDecoder.decode("") + templateName +
                StringDecoder.decode("") + templateUrl +
                StringDecoder.decode("") + type + ")"
    }
}
