package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Part of the app's server stand-in: the AI-face service (com.eltaria.aiface.repository.AIFaceRepository, OssManager
 * and ChangeAgeVM). Its paths and most JSON keys are hidden (empty), so its requests all reach the root path and are
 * told apart by what they carry:
 * <ul>
 * <li>{} – temporary upload credentials for the picture store below;</li>
 * <li>{"": type} – the template categories of that type;</li>
 * <li>{categoryId, pageNo, pageSize, randomId} – a page of a category's templates, shuffled once per randomId;</li>
 * <li>{"": [url]} – the face check of an uploaded picture (a readable picture of at least 64 x 64 pixels);</li>
 * <li>{"": url} / {"": "[url, url]"} – a face swap (one or two faces); the face goes into the template's face box.
 *     The request's template key collides with the others, so the swap uses the first template of the category
 *     type it needs (a single or a double one);</li>
 * <li>{requestId, sourceType} – a swap's state: queued until it has taken {@link #SWAP_MILLIS}, then done;</li>
 * <li>{pageNo, pageSize} – the swap records, newest first;</li>
 * <li>{"": ""} or {"": "{..ad impression..}"} – a photo effect (age, hairstyle, beauty, old-photo fix: the keys that
 *     would tell them apart collide) on the picture that last passed the face check.</li>
 * </ul>
 * Uploads (HTTP PUT by the OSS stand-in) and the pictures made here are kept and served under /oss/.
 * Categories and templates come from data/aiface.json; template pictures are drawn from their colour.
 */
final class AiFaceService {

    static final String STORE = "oss";
    static final String BUCKET = "aiface-faces";
    static final long SWAP_MILLIS = 1500;
    private static final int MIN_FACE_SIDE = 64;
    private static final int TEMPLATE_WIDTH = 360;
    private static final int TEMPLATE_HEIGHT = 480;

    private final JSONArray categories;
    private final JSONArray templates;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> securityTokens = new ConcurrentHashMap<>();
    private final List<JSONObject> swaps = new CopyOnWriteArrayList<>();
    private final AtomicInteger sequence = new AtomicInteger();
    private volatile String lastCheckedFace;
    private String base;

    AiFaceService() {
        System.setProperty("java.awt.headless", "true");
        JSONObject data = loadData();
        categories = data.getJSONArray("categories");
        templates = data.getJSONArray("templates");
    }

    private static JSONObject loadData() {
        File file = new File(System.getProperty("app.server.data", "stubs/appserver/data"), "aiface.json");
        try {
            return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("no AI-face data at " + file.getAbsolutePath(), e);
        }
    }

    void addTo(AppServer server) {
        base = server.url();
        server.addRaw(STORE + "/", this::serveObject);
        server.add(route(body -> body.isEmpty(), this::token));
        server.add(route(body -> only(body) instanceof Integer, this::categories));
        server.add(route(body -> body.containsKey("categoryId") && body.containsKey("pageNo"), this::templatePage));
        server.add(route(body -> body.containsKey("requestId") && body.containsKey("sourceType"), this::swapState));
        server.add(route(body -> body.size() == 2 && body.containsKey("pageNo") && body.containsKey("pageSize"), this::records));
        server.add(route(body -> only(body) instanceof JSONArray, this::checkFace));
        server.add(route(body -> only(body) instanceof String && isSwap((String) only(body)), this::swap));
        server.add(route(body -> only(body) instanceof String, this::effect));
    }

    private interface Matcher {
        boolean matches(JSONObject body);
    }

    private interface Answer {
        Object answer(JSONObject body) throws AppServer.Failure;
    }

    private static AppServer.Route route(Matcher matcher, Answer answer) {
        return new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return call.path.isEmpty() && matcher.matches(call.body);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                return answer.answer(call.body);
            }
        };
    }

    /** The value of a body of one (hidden, empty) key. */
    private static Object only(JSONObject body) {
        return body.size() == 1 && body.containsKey("") ? body.get("") : null;
    }

    private static boolean isSwap(String value) {
        return value.startsWith("http") || value.startsWith("[");
    }

    // ---- picture store ----

    private Object token(JSONObject body) {
        String token = UUID.randomUUID().toString();
        String keyId = "STS." + Long.toHexString(System.nanoTime());
        securityTokens.put(token, keyId);
        JSONObject answer = new JSONObject();
        answer.put("accessKeyId", keyId);
        answer.put("accessKeySecret", UUID.randomUUID().toString());
        answer.put("securityToken", token);
        answer.put("endpoint", base + STORE);
        answer.put("bucket", BUCKET);
        // the app's address of an upload is this prefix and the rest of its key
        answer.put("objectKey", base + STORE + "/" + BUCKET + "/");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        answer.put("expiration", format.format(new Date(System.currentTimeMillis() + 3600_000L)));
        return answer;
    }

    private void serveObject(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(("/" + STORE + "/").length());
        int status;
        byte[] answer = new byte[0];
        if ("PUT".equals(exchange.getRequestMethod())) {
            String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
            if (token == null || !securityTokens.containsKey(token)) {
                status = 403;
                answer = "unknown security token".getBytes(StandardCharsets.UTF_8);
            } else {
                objects.put(key, readAll(exchange.getRequestBody()));
                status = 200;
                exchange.getResponseHeaders().set("ETag", Integer.toHexString(objects.get(key).length));
            }
        } else if (objects.containsKey(key)) {
            status = 200;
            answer = objects.get(key);
            exchange.getResponseHeaders().set("Content-Type", key.endsWith(".png") ? "image/png" : "image/jpeg");
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String store(String folder, BufferedImage image) throws AppServer.Failure {
        String key = folder + "/" + sequence.incrementAndGet() + ".png";
        objects.put(key, png(image));
        return base + STORE + "/" + key;
    }

    /** The picture at an address of this store, or null. */
    private BufferedImage picture(String url) {
        String prefix = base + STORE + "/";
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        byte[] bytes = objects.get(url.substring(prefix.length()));
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    // ---- templates ----

    private Object categories(JSONObject body) {
        int type = (Integer) only(body);
        JSONArray list = new JSONArray();
        for (int i = 0; i < categories.size(); i++) {
            JSONObject category = categories.getJSONObject(i);
            // type 1 asks for the AI-face categories, single and double faces alike
            if (type == 1 || category.getIntValue("type") == type) {
                list.add(category);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("categoryList", list);
        return answer;
    }

    private List<JSONObject> templatesOf(int categoryId) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < templates.size(); i++) {
            if (templates.getJSONObject(i).getIntValue("categoryId") == categoryId) {
                list.add(templates.getJSONObject(i));
            }
        }
        return list;
    }

    private Object templatePage(JSONObject body) throws AppServer.Failure {
        int categoryId = body.getIntValue("categoryId");
        int pageNo = Math.max(1, body.getIntValue("pageNo"));
        int pageSize = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : 10;
        int randomId = body.getIntValue("randomId");
        if (randomId < 0) {
            randomId = new Random().nextInt(1_000_000);
        }
        List<JSONObject> all = templatesOf(categoryId);
        Collections.shuffle(all, new Random(randomId));
        int pages = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        JSONArray records = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            records.add(preview(all.get(i)));
        }
        JSONObject page = new JSONObject();
        page.put("current", pageNo);
        page.put("pages", pages);
        page.put("size", pageSize);
        page.put("total", all.size());
        page.put("records", records);
        // one answer for both readers: the paged one (page, randomId) and the plain list
        JSONObject answer = new JSONObject();
        answer.putAll(page);
        answer.put("page", page);
        answer.put("randomId", randomId);
        return answer;
    }

    private JSONObject preview(JSONObject template) throws AppServer.Failure {
        String link = templatePictureUrl(template);
        JSONObject detail = new JSONObject();
        detail.put("author", template.getString("author"));
        detail.put("categoryId", template.getString("categoryId"));
        detail.put("display", true);
        detail.put("mainId", template.getLongValue("templateId"));
        detail.put("templateId", template.getIntValue("templateId"));
        detail.put("templateLink", link);
        detail.put("templateName", template.getString("templateName"));
        JSONObject preview = new JSONObject();
        preview.putAll(detail);
        preview.put("itemList", Collections.singletonList(detail));
        return preview;
    }

    private String templatePictureUrl(JSONObject template) throws AppServer.Failure {
        String key = "templates/" + template.getIntValue("templateId") + ".png";
        if (!objects.containsKey(key)) {
            objects.put(key, png(drawTemplate(template)));
        }
        return base + STORE + "/" + key;
    }

    /** The template's picture: its colour, with its face boxes drawn lighter. */
    private static BufferedImage drawTemplate(JSONObject template) {
        BufferedImage image = new BufferedImage(TEMPLATE_WIDTH, TEMPLATE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color color = Color.decode(template.getString("color"));
        g.setColor(color);
        g.fillRect(0, 0, TEMPLATE_WIDTH, TEMPLATE_HEIGHT);
        g.setColor(color.brighter());
        JSONArray box = template.getJSONArray("faceBox");
        for (int i = 0; i + 3 < box.size(); i += 4) {
            g.fillOval(box.getIntValue(i), box.getIntValue(i + 1), box.getIntValue(i + 2), box.getIntValue(i + 3));
        }
        g.dispose();
        return image;
    }

    // ---- face check and swaps ----

    private Object checkFace(JSONObject body) {
        JSONArray urls = (JSONArray) only(body);
        String url = urls.isEmpty() ? null : urls.getString(0);
        BufferedImage picture = picture(url);
        JSONObject answer = new JSONObject();
        answer.put("checkId", UUID.randomUUID().toString());
        if (picture == null) {
            answer.put("success", false);
            answer.put("message", "the picture was not uploaded");
        } else if (picture.getWidth() < MIN_FACE_SIDE || picture.getHeight() < MIN_FACE_SIDE) {
            answer.put("success", false);
            answer.put("message", "the picture is too small to find a face in");
        } else {
            lastCheckedFace = url;
            answer.put("success", true);
            answer.put("message", "");
        }
        return answer;
    }

    private Object swap(JSONObject body) throws AppServer.Failure {
        String value = (String) only(body);
        List<String> faces = value.startsWith("[") ? JSON.parseArray(value, String.class) : Collections.singletonList(value);
        List<BufferedImage> pictures = new ArrayList<>();
        for (String face : faces) {
            BufferedImage picture = picture(face);
            if (picture != null) {
                pictures.add(picture);
            }
        }
        JSONObject answer = new JSONObject();
        if (pictures.isEmpty()) {
            answer.put("success", false);
            answer.put("code", "400");
            answer.put("message", "no checked face in the request");
            return answer;
        }
        JSONObject template = firstTemplateOfType(faces.size() > 1 ? 2 : 1);
        JSONObject record = new JSONObject();
        record.put("requestId", UUID.randomUUID().toString());
        record.put("category", template.getIntValue("categoryId"));
        record.put("categoryName", categoryName(template.getIntValue("categoryId")));
        record.put("templateId", template.getIntValue("templateId"));
        record.put("templateName", template.getString("templateName"));
        record.put("templateUrl", templatePictureUrl(template));
        record.put("picSource", faces);
        record.put("type", faces.size());
        record.put("joined", System.currentTimeMillis());
        record.put("result", store("swaps", swapFaces(template, pictures)));
        swaps.add(0, record);
        answer.put("success", true);
        answer.put("code", "0");
        answer.put("message", "");
        answer.put("requestId", record.getString("requestId"));
        return answer;
    }

    private JSONObject firstTemplateOfType(int type) throws AppServer.Failure {
        for (int i = 0; i < categories.size(); i++) {
            JSONObject category = categories.getJSONObject(i);
            if (category.getIntValue("type") == type && !templatesOf(category.getIntValue("id")).isEmpty()) {
                return templatesOf(category.getIntValue("id")).get(0);
            }
        }
        throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "no template takes " + type + " faces");
    }

    private String categoryName(int id) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.getJSONObject(i).getIntValue("id") == id) {
                return categories.getJSONObject(i).getString("name");
            }
        }
        return "";
    }

    /** The template's picture with each face scaled into its face box (the last face fills the boxes left over). */
    private static BufferedImage swapFaces(JSONObject template, List<BufferedImage> faces) {
        BufferedImage image = drawTemplate(template);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        JSONArray box = template.getJSONArray("faceBox");
        for (int i = 0, face = 0; i + 3 < box.size(); i += 4, face = Math.min(face + 1, faces.size() - 1)) {
            g.drawImage(faces.get(face), box.getIntValue(i), box.getIntValue(i + 1), box.getIntValue(i + 2), box.getIntValue(i + 3), null);
        }
        g.dispose();
        return image;
    }

    /** A swap as the app reads it: queued (status 1, with its rank) until it has taken SWAP_MILLIS, then done (2). */
    private JSONObject state(JSONObject record, long now) {
        JSONObject state = new JSONObject();
        for (String key : new String[]{"requestId", "category", "categoryName", "templateId", "templateName",
                "templateUrl", "picSource", "type"}) {
            state.put(key, record.get(key));
        }
        long joined = record.getLongValue("joined");
        boolean done = now - joined >= SWAP_MILLIS;
        state.put("status", done ? 2 : 1);
        state.put("success", done);
        state.put("message", "");
        if (done) {
            JSONObject comp = new JSONObject();
            comp.put("url", record.getString("result"));
            state.put("picComps", Collections.singletonList(comp));
            state.put("compsTime", joined + SWAP_MILLIS);
            state.put("compsDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(joined + SWAP_MILLIS)));
        } else {
            int rank = 1;
            for (JSONObject other : swaps) {
                if (other.getLongValue("joined") < joined && now - other.getLongValue("joined") < SWAP_MILLIS) {
                    rank++;
                }
            }
            JSONObject queue = new JSONObject();
            queue.put("inQueue", true);
            queue.put("joinTimestamp", joined);
            queue.put("rank", rank);
            queue.put("taskNum", swaps.size());
            queue.put("waitTime", (int) Math.max(1, (SWAP_MILLIS - (now - joined) + 999) / 1000));
            state.put("queueStatus", queue);
        }
        return state;
    }

    private Object swapState(JSONObject body) throws AppServer.Failure {
        String requestId = body.getString("requestId");
        for (JSONObject record : swaps) {
            if (record.getString("requestId").equals(requestId)) {
                return state(record, System.currentTimeMillis());
            }
        }
        throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "no swap " + requestId);
    }

    private Object records(JSONObject body) {
        int pageNo = Math.max(1, body.getIntValue("pageNo"));
        int pageSize = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : 10;
        long now = System.currentTimeMillis();
        JSONArray records = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(swaps.size(), pageNo * pageSize); i++) {
            records.add(state(swaps.get(i), now));
        }
        JSONObject answer = new JSONObject();
        answer.put("current", pageNo);
        answer.put("pages", Math.max(1, (swaps.size() + pageSize - 1) / pageSize));
        answer.put("size", pageSize);
        answer.put("total", swaps.size());
        answer.put("records", records);
        return answer;
    }

    // ---- photo effects ----

    /** A warm old-photo tone on the picture that last passed the face check. */
    private Object effect(JSONObject body) throws AppServer.Failure {
        BufferedImage face = picture(lastCheckedFace);
        if (face == null) {
            throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "no checked picture to work on");
        }
        BufferedImage result = new BufferedImage(face.getWidth(), face.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < face.getHeight(); y++) {
            for (int x = 0; x < face.getWidth(); x++) {
                int rgb = face.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                int tr = Math.min(255, (int) (0.393 * r + 0.769 * g + 0.189 * b));
                int tg = Math.min(255, (int) (0.349 * r + 0.686 * g + 0.168 * b));
                int tb = Math.min(255, (int) (0.272 * r + 0.534 * g + 0.131 * b));
                result.setRGB(x, y, (tr << 16) | (tg << 8) | tb);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("imageUrl", store("effects", result));
        return answer;
    }

    // ---- helpers ----

    private static byte[] png(BufferedImage image) throws AppServer.Failure {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new AppServer.Failure(500, "cannot write a picture: " + e);
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
