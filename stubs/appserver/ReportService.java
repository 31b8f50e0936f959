package appserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the app's server stand-in: the SDK's event and click reports (unnamed.ReportClient and the other
 * BaseRequest senders). Their paths and keys are hidden, so they reach the root with one empty-named field; each
 * report is kept, and the answer counts the reports of its value.
 */
public final class ReportService {

    private static final List<JSONObject> REPORTS = new CopyOnWriteArrayList<>();

    /** The reports received so far, oldest first. */
    public static List<JSONObject> reports() {
        return REPORTS;
    }

    void addTo(AppServer server) {
        server.add(new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return call.path.isEmpty() && call.responseType.isEmpty() && call.body.keySet().contains("");
            }

            @Override
            public Object answer(AppServer.Call call) {
                REPORTS.add(call.body);
                Object value = call.body.get("");
                JSONObject answer = new JSONObject();
                answer.put("count", REPORTS.stream().filter(r -> String.valueOf(r.get("")).equals(String.valueOf(value))).count());
                return answer;
            }
        });
    }
}
