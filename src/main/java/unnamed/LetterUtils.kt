/*
 * Derives index letters and uppercase spellings for names.
 */
package unnamed

import android.text.TextUtils
import net.sourceforge.pinyin4j.PinyinHelper
import java.util.Locale

object LetterUtils {

    fun getIndexLetter(letter:String):String{
        if (TextUtils.isEmpty(letter)) return StringDecoder.decode("")
        val leader = letter.substring(0,1)
        // Both empty input and a first character that fails the pattern give the decoded fallback.
        if (!leader.matches(Regex(StringDecoder.decode("")))) return StringDecoder.decode("")
        return leader
    }

    fun toUpperCase(s:String):String = if (s.isEmpty()) "" else {
        StringBuilder().apply {
            // Chinese characters become the letters of their first pinyin reading, so '中' gives
            // 'ZHONG'; other characters are only uppercased.
            s.forEach { append((PinyinHelper.toHanyuPinyinStringArray(it)?.firstOrNull()?.filter(Char::isLetter) ?: it.toString()).uppercase(Locale.getDefault())) }
        }.toString()
    }
}
