package unnamed;

import com.blizzard.tool.network.response.IResponse;
import com.calvevan.major.business.net.bean.guide.GuideRewardInfo;
import com.calvevan.major.module.main.bean.MainTabBean;

import java.util.List;

/** The launcher's requests: the tab list and the new-user guide reward. */
public final class TabApi {
    static final String PATH_TAB_LIST = "api/main/tabs";
    static final String PATH_GUIDE_REWARD = "api/main/guide-reward";

    private TabApi() {
    }

    public static void requestTabList(IResponse<List<MainTabBean>> response) {
        HttpClient.post(ReportParamsBuilder.withHost(PATH_TAB_LIST))
                .param("channel", RouterServiceManager.getInstance().getService().getChannel())
                .send(response);
    }

    public static void requestGuideReward(IResponse<GuideRewardInfo> response) {
        HttpClient.post(ReportParamsBuilder.withHost(PATH_GUIDE_REWARD))
                .param("deviceId", DeviceInfo4.getDeviceId())
                .send(response);
    }
}
