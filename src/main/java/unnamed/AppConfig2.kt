/*
 * Checks whether the callbacks string of AppLaunchManager's current config is one of a fixed list
 * of decoded entries. getValue and currentValue read that string the same way and return an empty
 * string when the config or its callbacks is null.
 */
package unnamed

import kotlin.collections.arrayListOf

object AppConfig2 {

    /**
     * Seven decoded strings, built once when the object is first initialized; the list is a
     * mutable public field, so changes made elsewhere change what containsValue reports.
     */
    @JvmField
    val entries: java.util.ArrayList<String> = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")

    );

    @JvmStatic
    fun containsValue(): Boolean {

        StringDecoder.decode("") + getValue()
        return entries.contains(getValue())
    }
    @JvmStatic
    fun getValue():String{
        // getCurrentConfig is called again for the null checks and the return, so all three reads
        // must see the same config for the checks to hold.
        val appConfig = AppLaunchManager.getInstance().getCurrentConfig();
        // 判断配置及其 callbacks 是否为空
        if (appConfig!==null&&AppLaunchManager.getInstance().getCurrentConfig().callbacks!==null) {
            return AppLaunchManager.getInstance().getCurrentConfig().callbacks;
        } else {
          return  ""
        }

    }

    fun currentValue():String{
        val launchManager = AppLaunchManager.getInstance();
        if (launchManager.getCurrentConfig()!==null&&launchManager.getCurrentConfig().callbacks!==null) {
            return launchManager.getCurrentConfig().callbacks;
        } else {
          return  ""
        }

    }


}
