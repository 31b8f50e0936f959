/*
 * Empty abstract generic base whose type parameter must implement IDebugModelItemSetting.
 */
package unnamed;

import com.xiang.yun.debugtools.model.IDebugModelItemSetting;

public abstract class DebugSettingItemBase<T extends IDebugModelItemSetting> {
}
