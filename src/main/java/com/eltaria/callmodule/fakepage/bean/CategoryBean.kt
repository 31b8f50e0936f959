/*
 * Category record with a default for every field, so it can be built with no arguments.
 */
package com.eltaria.callmodule.fakepage.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class CategoryBean(

    var id: Int = 0,
    var name: String = "",
    var orders: Int = 0,
    var type: Int = 0,
    var desc: String ="",
    var backgroundUrl: String = "",
    var introduce: String="",
) {
    /**
     * Concatenates decoded fragments with all seven fields in declaration order, ending with a
     * closing parenthesis.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + id + StringDecoder.decode("") + name +
                StringDecoder.decode("")+ orders  + StringDecoder.decode("") + type +
                StringDecoder.decode("")+ desc + StringDecoder.decode("") + backgroundUrl +
                StringDecoder.decode("") + introduce +  ")"
    }
}
