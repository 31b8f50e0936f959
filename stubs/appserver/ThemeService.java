package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xiang.yun.encode.EncodeUtils;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app's server stand-in: the call-show themes (com.eltaria.callmodule). The stored categories and
 * themes are in {@link AppServer#dataDir()}/callshow_themes.json; their media urls name files the server serves
 * from media/ ("{host}" stands for its own address).
 * <ul>
 * <li>categories (LazyHomeViewModel): the categories of a tab type, by their order, as a JSON array;</li>
 * <li>theme lists: a page of a category's themes (fields categoryId, pageNum, pageSize as ThemeRequestData names
 * them; pages of 20 where the request doesn't say), encoded as the app decodes it: the JSON of
 * {records, hasNext, current, total, pages}, URL-encoded, then in EncodeUtils' body encoding.</li>
 * </ul>
 * The list requests whose keys are hidden carry one empty key and can't be told from the AI-face category request.
 */
final class ThemeService {

    static final String CATEGORIES_PATH = "api/callshow/categories";

    static final String MEDIA = "media";

    private String base;

    void addTo(AppServer server) {
        base = server.url();
        server.addRaw(MEDIA + "/", ThemeService::serveMedia);
        server.add(route(call -> CATEGORIES_PATH.equals(call.path), this::categories));
        server.add(route(call -> call.body.containsKey("pageNum"), this::themePage));
    }

    private Object categories(AppServer.Call call) throws AppServer.Failure {
        int type = call.body.getIntValue("type");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : stored().getJSONArray("categories")) {
            JSONObject category = (JSONObject) o;
            if (type == 0 || category.getIntValue("type") == type) {
                found.add(category);
            }
        }
        found.sort(Comparator.comparingInt(c -> c.getIntValue("orders")));
        return new JSONArray(new ArrayList<>(found));
    }

    private Object themePage(AppServer.Call call) throws AppServer.Failure {
        Integer categoryId = call.body.getInteger("categoryId");
        int pageNum = Math.max(1, call.body.getIntValue("pageNum"));
        int pageSize = call.body.getIntValue("pageSize") > 0 ? call.body.getIntValue("pageSize") : 20;
        List<Object> themes = new ArrayList<>();
        for (Object o : stored().getJSONArray("themes")) {
            JSONObject theme = (JSONObject) o;
            if (categoryId == null || categoryId == 0 || theme.getIntValue("categoryId") == categoryId) {
                themes.add(withHost(theme));
            }
        }
        int total = themes.size();
        int pages = Math.max(1, (total + pageSize - 1) / pageSize);
        int from = Math.min(total, (pageNum - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        JSONObject page = new JSONObject();
        page.put("records", new JSONArray(themes.subList(from, to)));
        page.put("hasNext", to < total);
        page.put("current", pageNum);
        page.put("total", total);
        page.put("pages", pages);
        try {
            return EncodeUtils.encryptAesBody(URLEncoder.encode(page.toJSONString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AppServer.Failure(500, e.getMessage());
        }
    }

    /** The theme with "{host}" in its urls replaced by the server's address. */
    private JSONObject withHost(JSONObject theme) {
        JSONObject copy = new JSONObject(new LinkedHashMap<>(theme));
        for (Map.Entry<String, Object> e : copy.entrySet()) {
            if (e.getValue() instanceof String) {
                e.setValue(((String) e.getValue()).replace("{host}", base));
            }
        }
        return copy;
    }

    /** GET media/<name>: a stored media file (videos, pictures) as it is, from the data folder's media/. */
    private static void serveMedia(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(("/" + MEDIA + "/").length());
        File file = new File(new File(AppServer.dataDir(), MEDIA), name);
        if (name.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject stored() throws AppServer.Failure {
        return JSON.parseObject(AppServer.readData("callshow_themes.json"));
    }

    private static AppServer.Route route(MainTabService.Matcher matcher, MainTabService.Answer answer) {
        return new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return matcher.matches(call);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                return answer.answer(call);
            }
        };
    }
}
