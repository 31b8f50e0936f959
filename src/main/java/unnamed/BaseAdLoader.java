package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the loaders of a position's units once its config is there: an item per unit ({@link #createAdItems}), a
 * loader per item on the unit's network, put into the chain ({@link #loadAdItem}), then the chain is told how many
 * there are ({@link #onLoadFinished}).
 */
public class BaseAdLoader {
    public final AdRotation chainManager;
    public final AdSlotConfig2 slotConfig;
    public final boolean topPriority;
    public PositionConfigBean positionConfigBean;
    public String logPrefix;

    public BaseAdLoader(AdRotation chainManager, PositionConfigBean positionConfigBean, AdSlotConfig2 slotConfig,
                        boolean topPriority) {
        this.chainManager = chainManager;
        this.positionConfigBean = positionConfigBean;
        this.slotConfig = slotConfig;
        this.topPriority = topPriority;
        this.logPrefix = chainManager.logTag;
    }

    public void setConfig(PositionConfigBean positionConfigBean) {
        this.positionConfigBean = positionConfigBean;
    }

    /** One item per unit of the position's config. */
    public List<AdLoadItem> createAdItems() {
        List<AdLoadItem> items = new ArrayList<>();
        if (positionConfigBean != null && positionConfigBean.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem unit : positionConfigBean.getAdConfig()) {
                AdLoadItem item = new AdLoadItem();
                item.item = unit;
                items.add(item);
            }
        }
        return items;
    }

    /** Makes and chains the loaders of the position's units. */
    public void load() {
        List<AdLoadItem> items = createAdItems();
        List<AdLoadItem> made = new ArrayList<>();
        AdSlotConfig2.RequestParams params = chainManager.poolFactory;
        for (AdLoadItem item : items) {
            AdLoader loader = AdLoaderFactory2.requestAdLoader(chainManager.slotId, chainManager.context, item.item,
                    chainManager.listener, chainManager.dispatcher, params != null ? params.getRequest() : null,
                    params != null ? params.getTimestamp() : 0L, chainManager.sceneId, chainManager.getAdHandler(),
                    item.item.getPriority());
            if (loader != null) {
                loader.setConfig(positionConfigBean);
                loadAdItem(item, loader);
                made.add(item);
            }
        }
        onLoadFinished(made);
    }

    public void loadAdItem(AdLoadItem item, AdLoader loader) {
        item.loader = loader;
        item.priority = loader.getPriority();
        chainManager.appendLoader(loader);
    }

    public void onLoadFinished(List<AdLoadItem> items) {
        chainManager.log.append(logPrefix).append(items.size());
    }
}
