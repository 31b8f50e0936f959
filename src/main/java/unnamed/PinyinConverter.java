/*
 * Converts a CJK character to pinyin: indexOf reads a nine-bit table index from one of three
 * 7000-entry blocks, and toPinyin looks that index up in PinyinData.pinyins.
 */
package unnamed;

public final class PinyinConverter {
    /**
     * The low eight bits come from values[index] and the ninth from the bitmap bit for index, so a
     * byte 0x2A with its bit set gives 42 + 256 = 298.
     */
    public static short readEntry(byte[] bitmap, byte[] values, int index) {
        short value = (short) (values[index] & 0xFF);
        // the bitmap supplies the ninth bit of the value
        if ((bitmap[index / 8] & PinyinData.masks[index % 8]) != 0) {
            value |= 256;
        }
        return value;
    }

    /**
     * 获得拼音
     *
     * @param ch char
     * @return 拼音(ASCII) or String.valueOf(ch) (if not hanzi)
     */
    public static String toPinyin(char ch) {
        StringBuilder sb;
        if (isHanzi(ch)) {
            if (ch == '〇') {
                return "LING";
            }
            return PinyinData.pinyins[indexOf(ch)];
        }
        sb = new StringBuilder();
        sb.append(ch);
        return sb.toString();
    }

    public static boolean isHanzi(char ch) {
        // 是否是汉字或者是‘〇’
        if ('一' <= ch && ch <= '龥' && indexOf(ch) > 0 || '〇' == ch) {
            return true;
        }
        return false;
    }

    /**
     * Offsets are counted from 19968, so 19968 + 7005 falls in block two at index 5.
     */
    public static int indexOf(char ch) {
        if (0 <= ch - 19968 && ch - 19968 < 7000) {
            return readEntry(PinyinBlock1.bitmap, PinyinBlock1.values, ch - 19968);
        }
        if (7000 <= ch - 19968 && ch - 19968 < 14000) {
            return readEntry(PinyinBlock2.bitmap, PinyinBlock2.values, ch - 19968 - 7000);
        }
        return readEntry(PinyinBlock3.bitmap, PinyinBlock3.values, ch - 19968 - 14000);
    }
}
