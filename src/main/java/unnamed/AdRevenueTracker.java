/*
 * Keeps a per-day count of ad shows, a running sum of reported eCPM amounts and a derived figure,
 * and persists all three with the day as one JSON record in MMKV. onAdLoaded passes a loader's
 * position and eCPM to reportRevenue, which wraps the amount as a BigDecimal via addRevenue and
 * hands it to recordRevenue under the write lock. The singleton constructor reloads the saved
 * record so totals survive restarts, and recordRevenue zeroes them when the saved day is not
 * today. A PriceCallback hears the new figure only on the day first stored under dateKey, and only
 * when it changed.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收益跟踪器，记录当天的广告展示次数和累计 eCPM，并按天持久化到 MMKV。
 * <p>
 * 在首次记录的当天，若计算出的新值与上次不同，则通过回调通知新的价格。
 */
public class AdRevenueTracker implements AdListener2 {

    public static final String TAG = StringDecoder.decode("");
    public static final String ecpmKey = StringDecoder.decode("");
    public static final String dateKey = StringDecoder.decode(""); // 首次记录日期存储的键
    public static final String dataKey = StringDecoder.decode(""); // 广告数据存储的键

    /**
     * recordRevenue changes showCount, totalRevenue, accumulativeEcpm and lastDate only while
     * holding the write lock.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock(); // 创建读写锁，用于线程安全
    /**
     * Days are compared as formatted strings, so a day boundary follows this pattern and the
     * device's default time zone.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()); // 创建日期格式化器
    /**
     * Holds both the JSON record and the first-record date read by isFirstToday.
     */
    public final MMKV store = MmkvProvider.getMmkv(StringDecoder.decode(""));
    public int showCount = 0;
    /**
     * Formatted day of the last recordRevenue call, or null before any record exists, which makes
     * isSameDay report a new day.
     */
    public String lastDate;
    /**
     * Sum of all amounts recorded today; the constructor sets it to zero if nothing was saved.
     */
    public BigDecimal totalRevenue;
    public BigDecimal accumulativeEcpm;

    /**
     * 将广告收益存储到 MMKV 中。
     *
     * @param location         广告位
     * @param priceCallback    价格回调
     * @param latestAmount     最新收益
     */
    private void recordRevenue(String location, PriceCallback priceCallback, BigDecimal latestAmount) {
        lock.writeLock().lock(); // 获取写锁以确保线程安全
        try {
            String locationText = StringDecoder.decode("") + location;
            String amountText = StringDecoder.decode("") + latestAmount;
            // A null or empty lastDate also lands here, so the first record starts from zero.
            if (!isSameDay(lastDate)) { // 检查是否是同一天
                showCount = 0; // 重置展示次数
                totalRevenue = new BigDecimal(0); // 重置累计收益
                accumulativeEcpm = new BigDecimal(0); // 重置累计 eCPM
            }
     
            String countText = StringDecoder.decode("") + showCount;
            String revenueText = StringDecoder.decode("") + totalRevenue.toString();
            String ecpmText = StringDecoder.decode("") + accumulativeEcpm.toString();
            showCount++; // 增加广告展示次数
            totalRevenue = totalRevenue.add(latestAmount); // 累加广告收益
            String newCountText = StringDecoder.decode("") + showCount;
            String newRevenueText = StringDecoder.decode("") + totalRevenue.toString();
            // The figure is the total divided by ten, rounded up at three decimals; for a total of
            // 12.3456, 1234.56 / 1000 gives 1.23456, which becomes 1.235.
            BigDecimal newEcpm = totalRevenue.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP); // 保留三位小数，向上取整
            String newEcpmText = StringDecoder.decode("") + newEcpm.toString();
            // isFirstToday must run on every record, because it stores today's date under dateKey
            // the first time it finds none.
            if (isFirstToday()) { // 仅在首次记录的当天回调
                StringDecoder.decode("");
                // compareTo ignores scale, so 1.2 and 1.200 count as equal; after a day reset the
                // old value is zero, so any positive total triggers the callback.
                if (newEcpm.compareTo(accumulativeEcpm) != 0) { // 如果新的eCPM与历史eCPM不相等
                    StringDecoder.decode("");
                    if (priceCallback != null) { // 如果回调不为空
                        priceCallback.onPriceChanged(newEcpm.toString()); // 回调新的竞价价格
                    }
                }
            } else {
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            // Saved only after the comparison, so the next call compares against this call's
            // result.
            accumulativeEcpm=newEcpm;
            // Marks today so later calls on the same day keep adding instead of resetting.
            this.lastDate=dateFormat.format(System.currentTimeMillis());
            // totalRevenue goes to the record's accumulativeEcpm field and accumulativeEcpm to its
            // ARPU field; the constructor reads them back in the same crossed order.
            String data = RevenueRecord.toJson(showCount, totalRevenue.toString(), accumulativeEcpm.toString(),lastDate); // 构建JSON字符串
            store.putString(dataKey, data); // 存储广告数据
        } finally {
            lock.writeLock().unlock(); // 确保在 finally 中释放锁
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 获取单例实例。
     *
     * @return AdRevenueTracker 实例
     */
    public static AdRevenueTracker getInstance() {
        // INSTANCE is created when InstanceHolder is first initialized, which the JVM does once,
        // so the MMKV record loads on the first getInstance call.
        AdRevenueTracker instance = InstanceHolder.get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance; // 返回单例实例
    }

    @Override
    public int getPriority() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 10; // 优先级设置为 10
    }

    /**
     * 报告广告收益。
     *
     * @param amount        收益金额
     * @param valueCallback 回调接口
     */
    public void addRevenue(double amount, ValueCallback valueCallback) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 stays 0.1; the
        // callback runs synchronously, and a null valueCallback throws.
        valueCallback.accept(BigDecimal.valueOf(amount)); // 调用回调
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 记录广告收益。
     *
     * @param adLocation    广告位名称
     * @param pendingCount  广告收益
     * @param priceCallback 回调接口
     */
    public final void reportRevenue(String adLocation, double pendingCount, PriceCallback priceCallback) {
        // recordRevenue therefore finishes on the caller's thread before reportRevenue returns.
        addRevenue(pendingCount, value -> recordRevenue(adLocation, priceCallback, value));
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void registerCallback(PriceCallback priceCallback) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 检查给定日期是否为同一天。
     *
     * @param dateStr 日期字符串
     * @return 如果是同一天返回 true，否则返回 false
     */
    public final boolean isSameDay(String dateStr) {
        // Null and empty both mean no recorded day, which the caller treats as a new day.
        if (TextUtils.isEmpty(dateStr)) { // 如果日期字符串为空
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false; // 返回 false
        }
        boolean sameDay = dateStr.equals(dateFormat.format(System.currentTimeMillis())); // 比较日期
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sameDay; // 返回结果
    }

    /**
     * 检查今天是否为首次记录的日期。
     *
     * @return 如果没有记录过日期或记录的日期是今天返回 true，否则返回 false
     */
    public final boolean isFirstToday() {
        // dateKey is written only when absent, so it keeps the first day on which a record was
        // made.
        String date = store.getString(dateKey, null); // 从存储中获取日期
        if (TextUtils.isEmpty(date)) { // 如果日期为空
            store.putString(dateKey, dateFormat.format(System.currentTimeMillis())); // 存储当前日期
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true; // 返回 true
        } else { // 如果日期不为空
            boolean sameDay = date.equals(dateFormat.format(System.currentTimeMillis())); // 比较日期
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return sameDay; // 返回结果
        }
    }

    @Override
    public void onAdLoaded(AdLoader adLoader, PriceCallback priceCallback) {
        // A null loader records nothing and triggers no callback.
        if (adLoader == null) { // 检查 AdLoader 空值
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return; // 退出方法
        }
        // The loader's eCPM is the amount added to the day's total.
        reportRevenue(adLoader.getPositionId(), adLoader.getEcpm(), priceCallback); // 记录收益
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 构造函数，初始化数据跟踪器。
     */
    private AdRevenueTracker() {

        String record = store.getString(StringDecoder.decode(""), null); // 获取存储记录
        if(!TextUtils.isEmpty(record)){
            // Restores the crossed mapping written by RevenueRecord.toJson: the JSON
            // accumulativeEcpm field feeds totalRevenue.
            RevenueRecord jsonObject = JSON.parseObject(record,RevenueRecord.class);
            if(jsonObject != null){
                this.showCount=jsonObject.showCount;
                this.totalRevenue=new BigDecimal(jsonObject.accumulativeEcpmValue);
                this.accumulativeEcpm=new BigDecimal(jsonObject.accumulativeArpu);
                this.lastDate=jsonObject.cacheDayArpu;
            }
        }
        // With no saved record both totals start at zero, and lastDate stays null so the first
        // record resets the count.
        if (totalRevenue == null) {
            totalRevenue = new BigDecimal(0);
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0); // 初始化累计 eCPM
        }
    }

    /**
     * 静态内部类用于实现单例模式。
     */
    public static class InstanceHolder {
        public static final AdRevenueTracker INSTANCE = new AdRevenueTracker(); // 创建单例实例

        /**
         * 获取单例实例的静态方法
         *
         * @return AdRevenueTracker实例
         */
        public static AdRevenueTracker get() {
            AdRevenueTracker instance = INSTANCE; // 获取单例实例
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return instance; // 返回单例实例
        }
    }

    // 收益值回调接口
    public interface ValueCallback {
        /**
         * 接收广告收益值
         *
         * @param value 收益值
         */
        void accept(BigDecimal value);
    }

    public static class RevenueRecord{
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        //缓存日期
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;
        //累计arpu
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        //累计ecpm
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpmValue;

        /**
         * Parameter order matches the constructor's read order, so swapping arguments here would
         * swap totals after a restart.
         */
        public static String toJson(int showCount, String accumulativeEcpmValue,String accumulativeArpu,String cacheDayArpu){
            RevenueRecord revenueRecord = new RevenueRecord();
            revenueRecord.showCount=showCount;
            revenueRecord.accumulativeEcpmValue=accumulativeEcpmValue;
            revenueRecord.accumulativeArpu=accumulativeArpu;
            revenueRecord.cacheDayArpu=cacheDayArpu;
            String s = JSON.toJSONString(revenueRecord);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        }
    }

}
