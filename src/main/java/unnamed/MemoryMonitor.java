/*
 * Gathers memory figures for the current process and clears an input method manager's hold on an
 * activity. The constructor looks up the ActivityManager, the process id and a reflected method
 * taking an int array. getMemoryInfo calls that method, and dumpMemoryInfo joins its fields with
 * Runtime and native heap figures into one string. Reflection failures are swallowed, leaving
 * fields null so both readers return null. releaseInputMethod is static and does not touch this
 * state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {

    public ActivityManager activityManager = null;
    public Method getMemoryInfoMethod = null;
    /**
     * Holds only this process id, so the reflected call's result has its single entry at index 0.
     */
    public int[] pids = null;
    public MemoryMonitor(Context context) {
        // A throw skips the remaining assignments. For example, a failed method lookup leaves
        // getMemoryInfoMethod null, which getMemoryInfo checks before calling it.
        try {
            // 获取系统Activity管理器对象
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            pids = new int[] { android.os.Process.myPid() };

            // 获取需调用方法的Method对象
            getMemoryInfoMethod = Class.forName(StringDecoder.decode("")).getDeclaredMethod(StringDecoder.decode(""), new Class[] {
                    int[].class
            });
        } catch(Exception e) {
            // 可能出现一些异常
        }

    }
    public static void releaseInputMethod(Activity activity){
        if(activity == null)
            return;
        // i starts at 0 and is pre-incremented before the test, so the body runs for i = 1 to 4:
        // four attempts. The loop ends early once the field has been cleared.
        for(int i = 0; ++i != 5; ){
            try {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(StringDecoder.decode(""));
                if (imm != null) {
                    Method method = InputMethodManager.class.getMethod(StringDecoder.decode(""), IBinder.class);
                    if(method!= null){
                        // Passes the window token of the activity's decor view to the reflected
                        // method.
                        method.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
                    }
                    // getDeclaredField throws instead of returning null, so a missing field lands
                    // in the catch and the next attempt begins.
                    Field declaredField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(""));
                    if (declaredField != null) {
                        declaredField.setAccessible(true);
                        // Clears that field on this manager instance, then returns so no further
                        // attempts run.
                        declaredField.set(imm, null);
                        return ;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public final Debug.MemoryInfo getMemoryInfo() {
        if (null != getMemoryInfoMethod) {
            try {
                // The pid array is wrapped in an Object array so it arrives as the single int[]
                // argument.
                Object obj = getMemoryInfoMethod.invoke(activityManager, new Object[] { pids });
                if(null != obj) {
                    Debug.MemoryInfo[] memoryInfo = (Debug.MemoryInfo[])obj;
                    return memoryInfo[0];
                }
            } catch(Exception e) {
                // 可能出现一些异常
            }
        }
        return null;
    }


    public String dumpMemoryInfo() {

        Debug.MemoryInfo memoryInfo = getMemoryInfo();
        if (null != memoryInfo) {

            StringBuilder ms = new StringBuilder();
            ms.append(StringDecoder.decode(""));
            ms.append(memoryInfo.dalvikPss);
            ms.append(StringDecoder.decode(""));
            ms.append(memoryInfo.dalvikSharedDirty);
            ms.append(StringDecoder.decode(""));
            ms.append(memoryInfo.dalvikPrivateDirty);
            ms.append(StringDecoder.decode(""));
            ms.append(memoryInfo.nativePss);
            ms.append(StringDecoder.decode(""));
            ms.append(memoryInfo.nativeSharedDirty);
            ms.append(StringDecoder.decode(""));
            ms.append(memoryInfo.nativePrivateDirty);
            ms.append(StringDecoder.decode(""));
            ms.append(memoryInfo.otherPss);
            ms.append(StringDecoder.decode(""));
            ms.append(memoryInfo.otherSharedDirty);
            ms.append(StringDecoder.decode(""));
            ms.append(memoryInfo.otherPrivateDirty);
            ms.append(StringDecoder.decode(""));

            // 使用Runtime获取虚拟机当前已分配的内存总量
            long totalSize = Runtime.getRuntime().totalMemory();
            // 在java代码中使用Runtime获取虚拟机剩余的内存
            long freeSize = Runtime.getRuntime().freeMemory();

            ms.append(StringDecoder.decode(""));
            // Divides bytes twice by 1024 to get megabytes; 8388608 bytes gives 8.0. The used
            // figure below is total minus free, converted the same way.
            ms.append((totalSize / 1024F) / 1024F);
            ms.append(StringDecoder.decode(""));

            ms.append(StringDecoder.decode(""));
            ms.append(((totalSize - freeSize) / 1024F) / 1024F);
            ms.append(StringDecoder.decode(""));

            ms.append(StringDecoder.decode(""));
            // Divided only once, so the free figure is in kilobytes, not megabytes.
            ms.append((freeSize / 1024F));
            ms.append(StringDecoder.decode(""));


            // A right shift by 10 turns bytes into kilobytes by whole division; 2048 >> 10 is 2.
            long nativalHeapSize = Debug.getNativeHeapSize() >> 10;
            long nativalHeapAlloc = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativalHeapFree = Debug.getNativeHeapFreeSize() >> 10;
            ms.append(StringDecoder.decode(""));
            ms.append(nativalHeapSize);

            ms.append(StringDecoder.decode(""));
            ms.append(nativalHeapAlloc);

            ms.append(StringDecoder.decode(""));
            ms.append(nativalHeapFree);
            ms.append(StringDecoder.decode(""));
            return (ms.toString());
        }

        // Returned when the process memory info could not be obtained.
        return null;
    }

}
