package unnamed;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

/** A page of the app's content list: by type and category. */
public final class DataApi {
    public static final String PATH = "content-api/api/list";

    private DataApi() {
    }

    public static void request(int type, int page, int category, IResponse<JSONObject> response) {
        HttpClient.post(ReportParamsBuilder.withHost(PATH))
                .put("type", type)
                .put("page", page)
                .put("category", category)
                .execute(response);
    }
}
