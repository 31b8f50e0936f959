/*
 * Holds one page of face-swap records read from JSON, with paging counters around a list of
 * AIFaceSwapState entries; toString joins decoded label pieces with each field value in
 * declaration order.
 */
package com.eltaria.aiface.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import unnamed.StringDecoder

@Keep
data class AIFaceRecordList(
    @param:JSONField(name = "current") val currPage: Int = -1,
    val hitCount: Boolean = false,
    val optimizeCountSql: Boolean = false,
    val pages: Int = 1,
    // 数据列表
    @param:JSONField(name = "records") val list: List<AIFaceSwapState>,
    // 每页显示数量
    val size: Int = -1,
    // 总数据个数
    val total: Int = -1
) {
    override fun toString(): String {
        // Every label piece comes from StringDecoder.decode, and only the closing parenthesis is a
        // literal.
        return StringDecoder.decode("") + currPage +
                StringDecoder.decode("") + hitCount +
                StringDecoder.decode("") + optimizeCountSql +
                StringDecoder.decode("") + pages +
                StringDecoder.decode("") + list +
                StringDecoder.decode("") + size +
                StringDecoder.decode("") + total + ")"
    }
}
