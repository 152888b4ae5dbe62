package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the app's backend for runs and tests on this machine: an HTTP server on
 * 127.0.0.1 that answers the endpoints of IIxsaDexService, IBaseService, IIMService and
 * IUGCService from a State loaded out of /backend/data.json, in the {"code","msg","data"}
 * envelope ("0" success, "20000" login needed). start() points the app's OkHttp at it through the
 * system property ixsadex.api.host; stop() stops it and clears the property.
 */
public class BackendServer {

    public static final String HOST_PROPERTY = "ixsadex.api.host";

    /**
     * One endpoint: reads the request, returns the data of a success answer or throws Fail.
     */
    interface Handler {
        Object handle(Req req);
    }

    /**
     * An answer other than success: its code and message.
     */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this("1", msg);
        }
    }

    /**
     * A file part of a multipart request.
     */
    static class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    /**
     * A request: its fields (query, form or multipart text parts), file parts, raw body and
     * headers (lower-case names).
     */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        final Map<String, String> headers = new HashMap<>();
        String body = "";

        boolean has(String key) {
            return params.containsKey(key);
        }

        /**
         * The field, trimmed; "" when missing.
         */
        String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int size() {
            int size = i("page_size", i("limit", 10));
            return size > 0 ? size : 10;
        }
    }

    private final HttpServer server;
    private final State state;
    private final String url;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        state = new State(url);
        table();
        server.createContext("/", this::serve);
    }

    public static BackendServer start() {
        try {
            BackendServer backend = new BackendServer();
            backend.server.start();
            System.setProperty(HOST_PROPERTY, backend.url);
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        if (url.equals(System.getProperty(HOST_PROPERTY))) {
            System.clearProperty(HOST_PROPERTY);
        }
    }

    public static void main(String[] args) {
        System.out.println(start().url());
    }

    private void table() {
        State s = state;
        // IIxsaDexService
        routes.put("/api/v1/send/mobile/code", s::sendMobileCode);
        routes.put("/api/v1/user/login", s::login);
        routes.put("/api/v1/user/password/forget", s::forgetPwd);
        routes.put("/api/v1/user/feedback", s::feedback);
        routes.put("/api/v1/user/like", s::like);
        routes.put("/api/v1/user/like/cancel", s::cancelLike);
        routes.put("/api/v1/dynamic/find", s::findFeed);
        routes.put("/api/v1/dynamic/follow", s::followFeed);
        routes.put("/api/v1/dynamic/share/number", s::shareNumber);
        routes.put("/api/v1/dynamic/publish", s::post);
        routes.put("/api/v1/user/comment", s::comment);
        routes.put("/api/v1/stationmaster/apply/condition", s::applyCondition);
        routes.put("/api/v1/apply/stationmaster", s::applyStationmaster);
        routes.put("/api/v1/remove/stationmaster", s::removeStationmaster);
        routes.put("/api/v1/stationmaster/appeal/apply", s::appealStationmaster);
        routes.put("/api/v1/page/group/im", s::joinGroupIm);
        routes.put("/api/v1/page/topic/info", s::topicInfo);
        routes.put("/api/v1/dynamic/search/clear", s::clearSearch);
        routes.put("/api/v1/search/hot", s::hotSearch);
        routes.put("/api/v1/search/hint", s::searchHint);
        routes.put("/api/v1/search", s::search);
        routes.put("/api/v1/search/goods/category", s::goodsByCategory);
        routes.put("/api/v1/user/black/list", s::blackList);
        routes.put("/api/v1/region/list", s::regions);
        routes.put("/api/v1/shop/appearances", s::appearances);
        routes.put("/api/v1/shop/appearances/save", s::saveAppearances);
        routes.put("/api/v1/shop/experience/list", s::experienceList);
        routes.put("/api/v1/task/list", s::taskList);
        routes.put("/api/v1/task/refresh", s::refreshTask);
        routes.put("/api/v1/task/sign", s::sign);
        routes.put("/api/v1/task/sign/info", s::signInfo);
        routes.put("/api/v1/task/browsing", s::browsingTask);
        routes.put("/api/v1/sort/brand", s::brandSort);
        routes.put("/api/v1/sort/goods", s::goodsSort);
        routes.put("/api/v1/sort/reservation", s::reservation);
        routes.put("/api/v1/interest/user", s::interestUsers);
        routes.put("/api/v1/interest/brand", s::interestBrands);
        routes.put("/api/v1/interest/page", s::interestPages);
        routes.put("/api/v1/interest/topic", s::interestTopics);
        routes.put("/api/v1/wallet/detail", s::walletDetail);
        routes.put("/api/v1/wallet/account", s::walletAccounts);
        routes.put("/api/v1/wallet/account/bind", s::walletBind);
        routes.put("/api/v1/wallet/withdrawal", s::withdrawal);
        routes.put("/api/v1/user/setting", s::setting);
        routes.put("/api/v1/user/follow/list", s::followList);
        routes.put("/api/v1/upload/image", s::uploadImage);
        routes.put("/api/v1/user/index", s::userIndex);
        routes.put("/api/v1/user/info", s::userInfo);
        routes.put("/api/v1/user/info/update", s::updateUserInfo);
        routes.put("/api/v1/label/list", s::labelList);
        routes.put("/api/v1/user/bind/info", s::userBindInfo);
        routes.put("/api/v1/user/delete", s::deleteAccount);
        routes.put("/api/v1/user/fans/list", s::fansList);
        routes.put("/api/v1/shop/info", s::shopInfo);
        routes.put("/api/v1/user/page/manage", s::groupPageList);
        routes.put("/api/v1/page/local/list", s::localPageList);
        routes.put("/api/v1/page/info", s::pageInfo);
        routes.put("/api/v1/page/brand/info", s::brandPageInfo);
        routes.put("/api/v1/dynamic/detail", s::noteDetail);
        routes.put("/api/v1/dynamic/comment/list", s::commentList);
        routes.put("/api/v1/dynamic/delete", s::deleteNote);
        routes.put("/api/v1/goods/detail", s::goodsDetail);
        routes.put("/api/v1/goods/dynamic", s::notesByGoods);
        // IBaseService
        routes.put("/api/v1/user/follow", s::follow);
        routes.put("/api/v1/user/blacklist", s::blacklist);
        routes.put("/api/v1/check/blacklist", s::checkBlack);
        // IIMService
        routes.put("/api/v1/check/agent/goods", s::checkAgentGoods);
        routes.put("/api/v1/user/agent/goods", s::agentGoods);
        routes.put("/api/v1/user/index/dynamic", s::userNotes);
        routes.put("/api/v1/user/index/goods", s::userGoods);
        routes.put("/api/v1/group_page/note/audit", s::auditNote);
        routes.put("/api/v1/check/group_page/note/status", s::auditStatus);
        routes.put("/api/v1/user/message", s::messages);
        routes.put("/api/v1/system/service", s::systemService);
        // IUGCService
        routes.put("/api/v1/publish/goods/search", s::postGoodsSearch);
        routes.put("/api/v1/publish/goods/search/operate", s::postGoodsSearchOperate);
        routes.put("/api/v1/dynamic/search/topic", s::hotTopics);
        routes.put("/api/v1/dynamic/search/topic/operate", s::searchTopics);
        routes.put("/api/v1/dynamic/search/user", s::mentionUsers);
        routes.put("/api/v1/dynamic/search/user/operate", s::searchMentionUsers);
        routes.put("/api/v1/dynamic/image/tags/operate", s::searchTags);
        routes.put("/api/v1/dynamic/image/tags", s::tagHistory);
        routes.put("/api/v1/dynamic/label/save", s::saveTag);
        routes.put("/api/v1/label/add", s::addLabel);
        routes.put("/api/v1/get/bgsound/sticker", s::bgm);
        routes.put("/get_vod_sign", s::videoSign);
        routes.put("/vod/upload", s::vodUpload);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                State.Stored file = state.file(path);
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.contentType, file.bytes);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = read(ex);
            JsonObject answer;
            try {
                Object data;
                synchronized (state) {
                    data = handler.handle(req);
                }
                answer = Json.obj("code", "0", "msg", "success", "data", data);
            } catch (Fail f) {
                answer = Json.obj("code", f.code, "msg", f.getMessage(), "data", null);
            }
            send(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = req.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            req.body = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(req.body, req.params);
            } else if (type.startsWith("application/json") && req.body.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : Json.parse(req.body).getAsJsonObject().entrySet()) {
                    req.params.put(e.getKey(), e.getValue().isJsonPrimitive()
                            ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Splits a multipart body at the boundary: text parts become fields, parts with a file name
     * become files.
     */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, mark, 0);
        while (pos >= 0) {
            int start = pos + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, mark, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.bytes = content;
            if (part.fileName != null) {
                req.files.add(part);
            } else if (part.name != null) {
                req.params.put(part.name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String line, String name) {
        int at = line.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 4;
        return line.substring(from, line.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
