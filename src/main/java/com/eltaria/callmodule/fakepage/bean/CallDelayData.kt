/*
 * Holds a call delay option's label, time and changeable selection flag. toString joins decoded
 * fragments with the three values and a closing parenthesis.
 */
package com.eltaria.callmodule.fakepage.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class CallDelayData (val title: String/**展示的文案*/
,
                          val time: Long
,
                          var isSelect: Boolean /**是否被选中*/
) {
    override fun toString(): String {
        return StringDecoder.decode("") + title + StringDecoder.decode("") +
                time +StringDecoder.decode("") + isSelect + ")"
    }
}
