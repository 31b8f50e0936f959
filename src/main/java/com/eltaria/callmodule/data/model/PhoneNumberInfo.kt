/*
 * Holds nullable lookup details for one phone number and builds a single readable string from
 * them.
 */
package com.eltaria.callmodule.data.model

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
class PhoneNumberInfo {
    var phoneNumber: String? = null
    var province: String? = null
    var city: String? = null
    var zipCode: String? = null
    var areaCode: String? = null
    var phoneType: String? = null
    /**
     * Joins the six fields in declaration order between decoded string pieces, and any unset field
     * prints as the text null.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + phoneNumber +
                StringDecoder.decode("") + province + StringDecoder.decode("") +
                city + StringDecoder.decode("") + zipCode +
                StringDecoder.decode("") + areaCode +
                StringDecoder.decode("") + phoneType + StringDecoder.decode("")
    }
}
