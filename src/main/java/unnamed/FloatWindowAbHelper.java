/*
 * Requests the float-window A/B configuration from a runtime-decoded path on the report host and
 * delivers the parsed FloatWindowABBean to the caller's callback.
 */
package unnamed;

import com.blizzard.tool.network.response.IResponse;
import com.calvevan.major.business.ab.floatwindow.FloatWindowABBean;

public class FloatWindowAbHelper {

    public static void fetchFloatWindowAb(IResponse<FloatWindowABBean> response) {
        HttpClient.newRequest(ReportParamsBuilder.withHost(StringDecoder.decode("")))
                .send(response);
    }
}
