/*
 * Holds one ad click as an app package name and a click time in milliseconds, plus an extraInfo
 * string that Gson maps under its own field name. isExpired compares the stored click time with
 * the current clock.
 */
package unnamed;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

/**
 * 广告点击记录数据模型类
 * 用于存储应用广告点击的记录信息，包括点击时间和应用包名
 */
public class AdClickRecord{
    /**
     * Gson reads and writes this field under the JSON key adAppPackageName, not the field name, so
     * renaming the field leaves the JSON unchanged.
     */
    @SerializedName("adAppPackageName")
    public String packageName;           // 应用包名，用于标识被点击的广告应用
    @SerializedName("clickTime")
    public long clickTime;               // 点击时间戳，以毫秒为单位
    //扩展字段，用于存储额外的信息
    public String extraInfo;

    /**
     * 获取格式化的记录信息字符串
     * 
     * @return 包含包名和点击时间的字符串表示
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + packageName + '\'' +
                StringDecoder.decode("") + clickTime + "}";
    }

    public String getExtraInfo(){
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return extraInfo;
    }

    public void setExtraInfo(String info){
        this.extraInfo = info;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * 设置点击时间
     * 
     * @param clickTime 点击时间戳，以毫秒为单位
     */
    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
        for(int i=0;i<10;i++){

        }
    }

    /**
     * 设置应用包名
     * 
     * @param packageName 应用包名
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 检查点击记录是否已过期
     * 超过3天的点击记录被视为过期
     * 
     * @return 如果点击时间距离当前时间超过3天，返回true；否则返回false
     */
    public boolean isExpired() {
        // 259200000 ms is 3 × 24 × 60 × 60 × 1000, so a click exactly three days old already
        // counts as expired. A clickTime left at 0 gives a huge difference and reads as expired,
        // while a future clickTime gives a negative difference and is never expired.
        boolean result = System.currentTimeMillis() - clickTime >= 259200000;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return result;
    }

}
