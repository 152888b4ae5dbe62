/*
 * Keeps the backend's data in memory for runs on this machine: it is read once from the
 * /backend/data.json resource, with {host} replaced by this server's address, then changed only by
 * the endpoint methods and never written back, so every change is lost when the object goes away.
 * Each endpoint is a plain method given a Req. It either returns the answer's data or throws Fail
 * with a message, or with the LOGIN code when no known user is named. Nothing here calls a real
 * SMS, IM or video cloud service.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMGroupManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import backend.BackendServer.Fail;
import backend.BackendServer.Part;
import backend.BackendServer.Req;

import static backend.Json.i;
import static backend.Json.obj;
import static backend.Json.s;

/**
 * Replacement of the app's backend for runs and tests on this machine: the in-memory state
 * (loaded from /backend/data.json at start) and one plain method per endpoint, each reading the
 * request's fields and answering with the data the app's entity classes read (Gson field names).
 */
class State {

    /**
     * An uploaded or placeholder file served by GET.
     */
    static class Stored {
        final String contentType;
        final byte[] bytes;

        Stored(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final String LOGIN = "20000";
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final String host;
    private final JsonObject data;
    private int seq;

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> notes;
    private final List<JsonObject> likes;
    private final List<JsonObject> follows;
    private final List<JsonObject> comments;
    private final List<JsonObject> goods;
    private final List<JsonObject> agentGoods;
    private final List<JsonObject> categories;
    private final List<JsonObject> topics;
    private final List<JsonObject> pages;
    private final List<JsonObject> pageMembers;
    private final List<JsonObject> regions;
    private final List<JsonObject> searchHistory;
    private final List<JsonObject> reservations;
    private final List<JsonObject> tasks;
    private final List<JsonObject> parts;
    private final List<JsonObject> experience;
    private final List<JsonObject> walletRecords;
    private final List<JsonObject> walletAccounts;
    private final List<JsonObject> blacklist;
    private final List<JsonObject> systemMessages;
    private final List<JsonObject> stationmasters;
    private final List<JsonObject> tags;
    private final List<JsonObject> bgm;
    private final List<JsonObject> savedTags = new ArrayList<>();
    private final List<JsonObject> goodsSearches = new ArrayList<>();
    private final List<JsonObject> audits = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> appeals = new ArrayList<>();
    private final List<JsonObject> resignations = new ArrayList<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private final Map<String, Integer> hotSearch = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> shops = new HashMap<>();
    private final Map<Integer, JsonObject> settings = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> vodSignatures = new LinkedHashSet<>();
    private final Map<String, Stored> files = new HashMap<>();

    State(String host) {
        this.host = host;
        // The {host} replacement makes the data file's image and file URLs point at this server,
        // where file() answers them.
        data = Json.parse(load().replace("{host}", host)).getAsJsonObject();
        for (JsonObject u : Json.list(data, "users")) {
            users.put(i(u, "id"), u);
        }
        notes = records("notes");
        likes = records("likes");
        follows = records("follows");
        comments = records("comments");
        goods = records("goods");
        agentGoods = records("agent_goods");
        categories = records("categories");
        topics = records("topics");
        pages = records("pages");
        pageMembers = records("page_members");
        regions = records("regions");
        searchHistory = records("search_history");
        reservations = records("reservations");
        tasks = records("tasks");
        parts = records("parts");
        experience = records("experience_records");
        walletRecords = records("wallet_records");
        walletAccounts = records("wallet_accounts");
        blacklist = records("blacklist");
        systemMessages = records("system_messages");
        stationmasters = records("stationmasters");
        tags = records("tags");
        bgm = records("bgm");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("hot_search").entrySet()) {
            hotSearch.put(e.getKey(), e.getValue().getAsInt());
        }
        for (JsonObject shop : Json.list(data, "shops")) {
            shops.put(i(shop, "user_id"), shop);
        }
        // As the app's server owns each page's group chat in the IM service, it opens them in the
        // in-process IM stand-in: owned by the page's manager, or by its own "admin" without one.
        for (JsonObject p : pages) {
            TIMGroupManager.getInstance().createServerGroup(s(p, "group_id"), s(p, "group_name"),
                    i(p, "manager_id") == 0 ? "admin" : String.valueOf(i(p, "manager_id")));
        }
    }

    private static String load() {
        try (InputStream in = State.class.getResourceAsStream("/backend/data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("backend/data.json is not on the class path", e);
        }
    }

    /**
     * A fresh list of the data file's records of a kind, each numbered in file order ("seq").
     */
    private List<JsonObject> records(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : Json.list(data, key)) {
            o.addProperty("seq", ++seq);
            list.add(o);
        }
        return list;
    }

    private JsonObject add(List<JsonObject> list, JsonObject record) {
        record.addProperty("seq", ++seq);
        if (!record.has("create_time")) {
            record.addProperty("create_time", now());
        }
        list.add(record);
        return record;
    }

    private static int nextId(List<JsonObject> list) {
        int max = 0;
        for (JsonObject o : list) {
            max = Math.max(max, i(o, "id"));
        }
        return max + 1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String day(long offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * 86400000L));
    }

    /**
     * Newest first: by create_time, then by the order the records came in.
     */
    private static List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "create_time"))
                .thenComparing(o -> i(o, "seq")).reversed());
        return out;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = (page - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static boolean matches(String keywords, String... texts) {
        String k = keywords.toLowerCase();
        for (String t : texts) {
            if (t != null && t.toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    private static String keywords(Req req) {
        String k = req.s("keywords");
        if (k.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        return k;
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- users and sessions ----

    /**
     * The user that user_id (or userId) names; the login code when it is missing, 0 or unknown.
     */
    private JsonObject user(Req req) {
        JsonObject u = optUser(req);
        if (u == null) {
            throw new Fail(LOGIN, "请先登录");
        }
        return u;
    }

    private JsonObject optUser(Req req) {
        return users.get(req.i(req.has("user_id") ? "user_id" : "userId", 0));
    }

    private int viewerId(Req req) {
        JsonObject u = optUser(req);
        return u == null ? 0 : i(u, "id");
    }

    private JsonObject userById(int id, String missing) {
        JsonObject u = users.get(id);
        if (u == null) {
            throw new Fail(missing);
        }
        return u;
    }

    private JsonObject loginEntity(JsonObject u, boolean registered) {
        return obj("user_id", i(u, "id"), "nick_name", s(u, "nick_name"), "head_portrait", s(u, "head_portrait"),
                "user_phone", s(u, "phone"), "user_sig", s(u, "user_sig"), "is_register", registered ? 1 : 0,
                "litvideo_token", s(u, "litvideo_token"), "role_type", i(u, "role_type"));
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(s(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    private static String phone(Req req) {
        String phone = req.s("mobile");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(phone.isEmpty() ? "请输入手机号" : "手机号格式不正确");
        }
        return phone;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty()) {
            throw new Fail("请输入验证码");
        }
        if (!code.equals(smsCodes.get(phone))) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(phone);
    }

    /**
     * Stores a code for the phone; there is no SMS here, so the code is also the answer's data.
     */
    Object sendMobileCode(Req req) {
        String phone = phone(req);
        // Every phone gets the same code, taken from the data file, and no message is sent.
        // checkCode removes the code after one successful check, so the next login by code needs
        // another sendMobileCode call.
        String code = s(data, "sms_code");
        smsCodes.put(phone, code);
        return code;
    }

    Object login(Req req) {
        String phone = phone(req);
        JsonObject u = byPhone(phone);
        if (req.s("code").isEmpty() && !req.s("password").isEmpty()) {
            if (u == null || !req.s("password").equals(s(u, "password"))) {
                throw new Fail("手机号或密码错误");
            }
            return loginEntity(u, false);
        }
        checkCode(phone, req.s("code"));
        if (u != null) {
            return loginEntity(u, false);
        }
        int id = Math.max(1, users.keySet().stream().max(Integer::compare).orElse(0) + 1);
        u = obj("id", id, "phone", phone, "password", "", "nick_name", "用户" + phone.substring(7),
                "head_portrait", host + "/static/avatar.png", "sex", "0", "birthday", "", "profile", "",
                "level", "1", "role_type", 1, "user_sig", "im-sig-user-" + id, "litvideo_token", "ugc-token-user-" + id,
                "bp_unique_id", "ixsa" + id, "labels", new JsonArray());
        users.put(id, u);
        return loginEntity(u, true);
    }

    Object forgetPwd(Req req) {
        String phone = phone(req);
        JsonObject u = byPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (req.s("password").length() < 8) {
            throw new Fail("密码至少 8 位");
        }
        checkCode(phone, req.s("code"));
        u.addProperty("password", req.s("password"));
        return null;
    }

    Object feedback(Req req) {
        JsonObject u = user(req);
        if (req.s("content").isEmpty()) {
            throw new Fail("请输入反馈内容");
        }
        if (req.s("content").length() > 200) {
            throw new Fail("反馈内容不能超过 200 字");
        }
        JsonElement images = req.s("image").isEmpty() ? new JsonArray() : Json.parse(req.s("image"));
        add(feedback, obj("id", nextId(feedback), "user_id", i(u, "id"), "content", req.s("content"),
                "contact_way", req.s("contact_way"), "image", images, "type", req.i("type", 1)));
        return null;
    }

    // ---- follows, fans, blacklist ----

    private boolean following(int userId, int type, int id) {
        for (JsonObject f : follows) {
            if (i(f, "user_id") == userId && i(f, "type") == type && i(f, "follow_id") == id) {
                return true;
            }
        }
        return false;
    }

    private List<Integer> followed(int userId, int type) {
        return newest(follows).stream()
                .filter(f -> i(f, "user_id") == userId && i(f, "type") == type)
                .map(f -> i(f, "follow_id")).collect(Collectors.toList());
    }

    private long followers(int type, int id) {
        return follows.stream().filter(f -> i(f, "type") == type && i(f, "follow_id") == id).count();
    }

    private long fans(int userId) {
        return followers(3, userId) + followers(4, userId);
    }

    private boolean followsUser(int userId, int other) {
        return following(userId, 3, other) || following(userId, 4, other);
    }

    private boolean blocked(int userId, int other) {
        return blacklist.stream().anyMatch(b -> i(b, "user_id") == userId && i(b, "black_id") == other);
    }

    Object follow(Req req) {
        JsonObject u = user(req);
        int me = i(u, "id");
        int type = req.i("type", 0);
        int id = req.i("follow_id", 0);
        switch (type) {
            case 3:
            case 4:
                userById(id, "用户不存在");
                if (id == me) {
                    throw new Fail("不能关注自己");
                }
                break;
            case 5:
                topic(id);
                break;
            case 7:
                page(id);
                break;
            default:
                throw new Fail("不支持的关注类型");
        }
        if (req.i("is_follow", 0) == 1) {
            follows.removeIf(f -> i(f, "user_id") == me && i(f, "type") == type && i(f, "follow_id") == id);
        } else if (!following(me, type, id)) {
            add(follows, obj("user_id", me, "type", type, "follow_id", id));
            progress(me, "follow", "f" + type + ":" + id);
        }
        return null;
    }

    Object blacklist(Req req) {
        int me = i(user(req), "id");
        int other = req.i("be_pulled_black", 0);
        userById(other, "用户不存在");
        if (other == me) {
            throw new Fail("不能拉黑自己");
        }
        blacklist.removeIf(b -> i(b, "user_id") == me && i(b, "black_id") == other);
        if (req.i("type", 1) == 1) {
            add(blacklist, obj("user_id", me, "black_id", other));
        }
        return null;
    }

    Object checkBlack(Req req) {
        return blocked(i(user(req), "id"), req.i("be_pulled_black", 0)) ? 1 : 0;
    }

    Object blackList(Req req) {
        int me = i(user(req), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : newest(blacklist)) {
            JsonObject other = users.get(i(b, "black_id"));
            if (i(b, "user_id") == me && other != null) {
                out.add(obj("black_id", i(other, "id"), "nick_name", s(other, "nick_name"),
                        "head_portrait", s(other, "head_portrait")));
            }
        }
        return out;
    }

    /**
     * A user as the follow, fans, search and suggestion lists show one.
     */
    private JsonObject userCard(JsonObject u, int viewer) {
        int id = i(u, "id");
        return obj("user_id", id, "id", id, "nick_name", s(u, "nick_name"), "name", s(u, "nick_name"),
                "head_portrait", s(u, "head_portrait"), "profile", s(u, "profile"), "role_type", i(u, "role_type"),
                "dynamic_num", notesBy(id).size(), "fans_num", fans(id), "is_follow", followsUser(viewer, id),
                "each_other", followsUser(viewer, id) && followsUser(id, viewer));
    }

    private JsonObject brandCard(JsonObject u, int viewer) {
        JsonObject card = userCard(u, viewer);
        List<JsonObject> own = goodsOf(i(u, "id"));
        card.addProperty("goods_count", own.size());
        card.addProperty("goods_num", own.size());
        card.addProperty("label_id", i(u, "id"));
        card.addProperty("name", s(u, "nick_name"));
        card.add("goods", Json.arr(page(own, 1, 3).stream().map(this::goodsCard).collect(Collectors.toList())));
        return card;
    }

    private JsonObject topicCard(JsonObject t, int viewer) {
        int id = i(t, "id");
        int count = notesInTopic(id).size();
        return obj("id", id, "label_id", id, "name", s(t, "name"), "image_url", s(t, "image_url"),
                "remark", s(t, "remark"), "partake_num", count, "join_num", count, "note_number", count,
                "fans_num", followers(5, id), "is_follow", following(viewer, 5, id));
    }

    private JsonObject pageCard(JsonObject p, int viewer) {
        int id = i(p, "id");
        return obj("id", id, "user_id", id, "type", i(p, "type"), "label_name", s(p, "label_name"), "name", s(p, "label_name"),
                "parent_name", s(p, "parent_name"), "image_url", s(p, "image_url"), "profile", s(p, "profile"),
                "address", s(p, "address"), "location", s(p, "location"), "custom_one", s(p, "custom_one"),
                "custom_two", s(p, "custom_two"), "fans_num", followers(7, id), "join_num", members(id),
                "is_follow", following(viewer, 7, id), "is_manager", i(p, "manager_id") == viewer && viewer != 0);
    }

    private long members(int pageId) {
        return pageMembers.stream().filter(m -> i(m, "page_id") == pageId).count();
    }

    /**
     * A list of what the viewed user (viewed_user_id, or the caller when 0) follows of one kind
     * (3 users, 4 brands, 5 topics, 7 pages), and on page 1 a few of that kind not followed yet.
     */
    Object followList(Req req) {
        int viewer = viewerId(req);
        int viewed = req.i("viewed_user_id", 0);
        if (viewed == 0) {
            viewed = i(user(req), "id");
        } else {
            userById(viewed, "用户不存在");
        }
        int type = req.i("type", 3);
        if (type == 4) {
            // The follow list's tabs are users 3, pages 4 and topics 5; pages are followed as 7.
            type = 7;
        }
        int who = viewer == 0 ? viewed : viewer;
        List<JsonObject> follow = new ArrayList<>();
        for (int id : page(followed(viewed, type), req.page(), req.size())) {
            JsonObject card = followCard(type, id, viewer);
            if (card != null) {
                follow.add(card);
            }
        }
        List<JsonObject> interested = new ArrayList<>();
        if (req.page() == 1) {
            for (int id : candidates(type)) {
                if (interested.size() < 3 && id != who && !following(who, type, id)) {
                    interested.add(followCard(type, id, viewer));
                }
            }
        }
        return obj("follow", follow, "interested", interested);
    }

    private JsonObject followCard(int type, int id, int viewer) {
        switch (type) {
            case 3:
            case 4:
                JsonObject u = users.get(id);
                return u == null ? null : type == 4 ? brandCard(u, viewer) : userCard(u, viewer);
            case 5:
                return topicCard(topic(id), viewer);
            default:
                return pageCard(page(id), viewer);
        }
    }

    private List<Integer> candidates(int type) {
        switch (type) {
            case 3:
                return users.values().stream().filter(u -> i(u, "role_type") != 2).map(u -> i(u, "id")).collect(Collectors.toList());
            case 4:
                return brands().stream().map(u -> i(u, "id")).collect(Collectors.toList());
            case 5:
                return topics.stream().map(t -> i(t, "id")).collect(Collectors.toList());
            default:
                return pages.stream().map(p -> i(p, "id")).collect(Collectors.toList());
        }
    }

    private List<JsonObject> brands() {
        return users.values().stream().filter(u -> i(u, "role_type") == 2).collect(Collectors.toList());
    }

    /**
     * Suggestions: the ones not followed yet first, then by followers.
     */
    private <T> List<JsonObject> suggest(Req req, List<T> items, Function<T, JsonObject> card) {
        List<JsonObject> cards = items.stream().map(card).collect(Collectors.toList());
        cards.sort(Comparator.comparing((JsonObject c) -> c.get("is_follow").getAsBoolean())
                .thenComparing(c -> -i(c, "fans_num")));
        return page(cards, req.page(), req.size());
    }

    Object interestUsers(Req req) {
        int viewer = viewerId(req);
        return suggest(req, users.values().stream()
                .filter(u -> i(u, "role_type") != 2 && i(u, "id") != viewer && !blocked(viewer, i(u, "id")))
                .collect(Collectors.toList()), u -> userCard(u, viewer));
    }

    Object interestBrands(Req req) {
        int viewer = viewerId(req);
        return suggest(req, brands(), u -> brandCard(u, viewer));
    }

    Object interestPages(Req req) {
        int viewer = viewerId(req);
        return suggest(req, pages, p -> pageCard(p, viewer));
    }

    Object interestTopics(Req req) {
        int viewer = viewerId(req);
        return suggest(req, topics, t -> topicCard(t, viewer));
    }

    // ---- notes, likes, comments ----

    private JsonObject note(int id) {
        for (JsonObject n : notes) {
            if (i(n, "id") == id) {
                return n;
            }
        }
        throw new Fail("笔记不存在");
    }

    private List<JsonObject> notesBy(int userId) {
        return notes.stream().filter(n -> i(n, "user_id") == userId).collect(Collectors.toList());
    }

    private List<JsonObject> notesInTopic(int topicId) {
        return notes.stream().filter(n -> ids(n, "topics").contains(topicId)).collect(Collectors.toList());
    }

    private static List<Integer> ids(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add((int) Double.parseDouble(e.getAsString()));
            }
        }
        return out;
    }

    private static String likeKind(int type) {
        return type == 1 || type == 2 ? "note" : "comment";
    }

    private long likeCount(String kind, int id) {
        return likes.stream().filter(l -> likeKind(i(l, "type")).equals(kind) && i(l, "object_id") == id).count();
    }

    private boolean liked(int userId, String kind, int id) {
        return likes.stream().anyMatch(l -> i(l, "user_id") == userId && likeKind(i(l, "type")).equals(kind)
                && i(l, "object_id") == id);
    }

    /**
     * A note as every list shows one (FeedEntity, FollwFeedEntity.NoteBean, im NoteEntity).
     */
    private JsonObject noteCard(JsonObject n, int viewer) {
        int id = i(n, "id");
        JsonObject author = users.get(i(n, "user_id"));
        JsonObject video = n.has("video") ? n.getAsJsonObject("video") : null;
        List<JsonObject> images = Json.list(n, "images");
        JsonObject main = video != null
                ? obj("url", s(video, "video_frontcover"), "width", i(video, "width"), "height", i(video, "height"))
                : images.isEmpty() ? null : images.get(0);
        List<JsonObject> labels = new ArrayList<>();
        for (int topicId : ids(n, "topics")) {
            JsonObject t = findTopic(topicId);
            if (t != null) {
                labels.add(obj("id", topicId, "name", s(t, "name"), "label_name", s(t, "name")));
            }
        }
        return obj("id", id, "user_id", i(n, "user_id"), "user_nick_name", s(author, "nick_name"),
                "user_head_portrait", s(author, "head_portrait"), "title", s(n, "title"), "content", s(n, "content"),
                "dynamic_type", i(n, "dynamic_type"), "like_num", likeCount("note", id), "is_like", liked(viewer, "note", id),
                "main_img", main, "video", video, "create_time", s(n, "create_time"), "label", labels,
                "repost_num", i(n, "share_num"), "comments_num", commentsOf(id).size());
    }

    private List<JsonObject> visibleNotes(int viewer) {
        return newest(notes).stream().filter(n -> !blocked(viewer, i(n, "user_id"))).collect(Collectors.toList());
    }

    /**
     * The discover feed; with location_id (a region), or else location (a region's name, as a
     * located city comes), only the notes placed in it or in its group pages' region.
     */
    Object findFeed(Req req) {
        int viewer = viewerId(req);
        String region = req.i("location_id", 0) != 0 ? req.s("location_id") : regions.stream()
                .filter(r -> s(r, "name").equals(req.s("location"))).map(r -> s(r, "id")).findFirst().orElse("");
        List<JsonObject> list = visibleNotes(viewer);
        if (!region.isEmpty() && !region.equals("0")) {
            list = list.stream().filter(n -> inRegion(s(n, "address_code"), region) || pages.stream().anyMatch(
                    p -> i(p, "id") == i(n, "group_page_id") && inRegion(s(p, "region_id"), region)))
                    .collect(Collectors.toList());
        }
        return page(list, req.page(), req.size()).stream().map(n -> noteCard(n, viewer)).collect(Collectors.toList());
    }

    private boolean inRegion(String regionId, String ancestor) {
        for (String r = regionId; !r.isEmpty() && !r.equals("0"); ) {
            if (r.equals(ancestor)) {
                return true;
            }
            String current = r;
            r = regions.stream().filter(x -> s(x, "id").equals(current)).map(x -> s(x, "parent_id")).findFirst().orElse("");
        }
        return false;
    }

    /**
     * Notes of what the user follows: follow_type 3 users, 4 brands, 5 topics, 0 all (and pages).
     */
    Object followFeed(Req req) {
        int me = i(user(req), "id");
        int type = req.i("follow_type", 0);
        Predicate<JsonObject> users3 = n -> following(me, 3, i(n, "user_id"));
        Predicate<JsonObject> brands4 = n -> following(me, 4, i(n, "user_id"));
        Predicate<JsonObject> topics5 = n -> ids(n, "topics").stream().anyMatch(t -> following(me, 5, t));
        Predicate<JsonObject> pages7 = n -> following(me, 7, i(n, "group_page_id"));
        Predicate<JsonObject> filter = type == 3 ? users3 : type == 4 ? brands4 : type == 5 ? topics5
                : users3.or(brands4).or(topics5).or(pages7);
        return page(visibleNotes(me).stream().filter(filter).collect(Collectors.toList()), req.page(), req.size())
                .stream().map(n -> obj("type", 1, "note", noteCard(n, me))).collect(Collectors.toList());
    }

    Object like(Req req) {
        int me = i(user(req), "id");
        int type = req.i("type", 1);
        int id = req.i("object_id", 0);
        String kind = likeKind(type);
        if (kind.equals("note")) {
            note(id);
        } else if (findComment(id) == null) {
            throw new Fail("内容不存在");
        }
        if (liked(me, kind, id)) {
            throw new Fail("已经赞过了");
        }
        add(likes, obj("user_id", me, "type", type, "object_id", id));
        progress(me, "like", kind + id);
        return null;
    }

    Object cancelLike(Req req) {
        int me = i(user(req), "id");
        String kind = likeKind(req.i("type", 1));
        int id = req.i("object_id", 0);
        if (!liked(me, kind, id)) {
            throw new Fail("还没有赞过");
        }
        likes.removeIf(l -> i(l, "user_id") == me && likeKind(i(l, "type")).equals(kind) && i(l, "object_id") == id);
        return null;
    }

    Object shareNumber(Req req) {
        JsonObject n = note(req.i("node_id", 0));
        n.addProperty("share_num", i(n, "share_num") + 1);
        return null;
    }

    private List<JsonObject> commentsOf(int noteId) {
        return comments.stream().filter(c -> i(c, "note_id") == noteId).collect(Collectors.toList());
    }

    private JsonObject findComment(int id) {
        return comments.stream().filter(c -> i(c, "id") == id).findFirst().orElse(null);
    }

    private JsonObject commentCard(JsonObject c, int viewer) {
        JsonObject author = users.get(i(c, "user_id"));
        JsonObject replied = findComment(i(c, "reply_id") != 0 ? i(c, "reply_id") : i(c, "comment_id"));
        JsonObject repliedUser = replied == null ? null : users.get(i(replied, "user_id"));
        int id = i(c, "id");
        return obj("id", id, "parentId", i(c, "comment_id"), "user_id", s(c, "user_id"),
                "head_portrait", s(author, "head_portrait"), "nick_name", s(author, "nick_name"),
                "comment_content", s(c, "comment_content"), "create_time", s(c, "create_time"),
                "like_num", likeCount("comment", id), "is_like", liked(viewer, "comment", id),
                "reply_user", repliedUser == null ? null : obj("reply_nick_name", s(repliedUser, "nick_name"),
                        "reply_user_id", s(repliedUser, "id"), "reply_head_portrait", s(repliedUser, "head_portrait"),
                        "reply_level", s(repliedUser, "level")));
    }

    /**
     * A comment on a note (comment_id 0), or a reply under first-level comment comment_id
     * (reply_id: the reply it answers, 0 for the comment itself).
     */
    Object comment(Req req) {
        int me = i(user(req), "id");
        JsonObject n = note(req.i("comment_content_id", 0));
        String text = req.s("comment_content");
        if (text.isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        int parent = req.i("comment_id", 0);
        int reply = req.i("reply_id", 0);
        JsonObject p = parent == 0 ? null : findComment(parent);
        if (parent != 0 && (p == null || i(p, "note_id") != i(n, "id"))) {
            throw new Fail("评论不存在");
        }
        if (reply != 0 && (findComment(reply) == null || i(findComment(reply), "comment_id") != parent)) {
            throw new Fail("回复的评论不存在");
        }
        JsonObject c = add(comments, obj("id", nextId(comments), "note_id", i(n, "id"), "user_id", me,
                "comment_id", parent, "reply_id", reply, "comment_content", text));
        progress(me, "comment", "c" + i(c, "id"));
        return commentCard(c, me);
    }

    /**
     * Publishes a note from PostApi's fields: images (JSON list of {url,width,height}) or a video.
     */
    Object post(Req req) {
        JsonObject u = user(req);
        int me = i(u, "id");
        JsonArray images = new JsonArray();
        if (!req.s("image").isEmpty()) {
            for (JsonElement e : Json.parse(req.s("image")).getAsJsonArray()) {
                JsonObject img = e.getAsJsonObject();
                images.add(obj("url", s(img, "url"), "width", i(img, "width"), "height", i(img, "height")));
            }
        }
        boolean video = !req.s("video_id").isEmpty();
        if (images.size() == 0 && !video) {
            throw new Fail("请添加图片或视频");
        }
        if (req.s("dynamic_title").isEmpty() && req.s("content").isEmpty()) {
            throw new Fail("请输入标题或正文");
        }
        int pageId = req.i("group_page_id", 0);
        if (pageId != 0) {
            page(pageId);
        }
        JsonArray topicIds = new JsonArray();
        for (JsonElement e : jsonList(req, "topic")) {
            topicIds.add(topic((int) Double.parseDouble(e.getAsString())).get("id"));
        }
        JsonArray goodsIds = new JsonArray();
        for (JsonElement e : jsonList(req, "goods")) {
            goodsIds.add(goodsById(e.getAsString()).get("id"));
        }
        JsonObject n = obj("id", nextId(notes), "user_id", me, "title", req.s("dynamic_title"),
                "content", req.s("content"), "dynamic_type", video ? 2 : 1, "images", images,
                "topics", topicIds, "goods", goodsIds, "notice_user", jsonList(req, "notice_user"),
                "place", req.s("place"), "address_code", req.s("address_code"), "group_page_id", pageId, "share_num", 0);
        if (video) {
            n.add("video", obj("video_id", req.s("video_id"), "video_name", req.s("video_name"),
                    "video_frontcover", req.s("video_frontcover"), "video_play_url", req.s("video_play_url"),
                    "width", 720, "height", 1280));
        }
        add(notes, n);
        progress(me, "post", "n" + i(n, "id"));
        return noteCard(n, me);
    }

    private static JsonArray jsonList(Req req, String key) {
        return req.s(key).isEmpty() ? new JsonArray() : Json.parse(req.s(key)).getAsJsonArray();
    }

    // ---- topics, pages, groups ----

    private JsonObject findTopic(int id) {
        return topics.stream().filter(t -> i(t, "id") == id).findFirst().orElse(null);
    }

    private JsonObject topic(int id) {
        JsonObject t = findTopic(id);
        if (t == null) {
            throw new Fail("话题不存在");
        }
        return t;
    }

    private JsonObject page(int id) {
        return pages.stream().filter(p -> i(p, "id") == id).findFirst().orElseThrow(() -> new Fail("群页不存在"));
    }

    private JsonObject pageByGroup(String groupId) {
        return pages.stream().filter(p -> s(p, "group_id").equals(groupId)).findFirst()
                .orElseThrow(() -> new Fail("群不存在"));
    }

    Object topicInfo(Req req) {
        int viewer = viewerId(req);
        JsonObject t = topic(req.i("request_id", 0));
        int id = i(t, "id");
        List<JsonObject> inTopic = newest(notesInTopic(id));
        return obj("id", id, "name", s(t, "name"), "name_pinyin", "", "image_url", s(t, "image_url"),
                "remark", s(t, "remark"), "create_time", s(t, "create_time"), "fans_num", followers(5, id),
                "join_num", inTopic.size(), "is_follow", following(viewer, 5, id), "hot", inTopic.size() >= 2 ? "1" : "0",
                "newest", inTopic.isEmpty() ? "" : s(inTopic.get(0), "create_time"), "order", "0", "recommend", "0",
                "status", "1", "type", "5", "user_id", "0");
    }

    /**
     * Joins the group chat of a page (type 4): the caller becomes a member.
     */
    Object joinGroupIm(Req req) {
        int me = i(user(req), "id");
        JsonObject p = page(req.i("object_id", 0));
        if (pageMembers.stream().noneMatch(m -> i(m, "user_id") == me && i(m, "page_id") == i(p, "id"))) {
            add(pageMembers, obj("user_id", me, "page_id", i(p, "id")));
        }
        return obj("group_id", s(p, "group_id"), "group_name", s(p, "group_name"));
    }

    // ---- search ----

    private void remember(Req req, String keywords) {
        if (req.page() != 1) {
            return;
        }
        hotSearch.merge(keywords, 1, Integer::sum);
        JsonObject u = optUser(req);
        if (u != null) {
            add(searchHistory, obj("user_id", i(u, "id"), "keywords", keywords));
        }
    }

    private static List<String> distinctKeywords(List<JsonObject> list, int userId) {
        return newest(list).stream().filter(h -> i(h, "user_id") == userId).map(h -> s(h, "keywords"))
                .distinct().limit(10).collect(Collectors.toList());
    }

    private List<String> hot() {
        return hotSearch.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .limit(10).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    Object hotSearch(Req req) {
        return obj("history", distinctKeywords(searchHistory, viewerId(req)), "hot_search", hot());
    }

    /**
     * Clears a history of the caller: type 3 the search history, 2 the posting goods search
     * history, any other the photo tag history.
     */
    Object clearSearch(Req req) {
        int me = i(user(req), "id");
        int type = req.i("type", 0);
        List<JsonObject> list = type == 3 ? searchHistory : type == 2 ? goodsSearches : savedTags;
        list.removeIf(h -> i(h, "user_id") == me);
        return null;
    }

    private List<JsonObject> noteHits(String k, int viewer) {
        return visibleNotes(viewer).stream().filter(n -> matches(k, s(n, "title"), s(n, "content"))
                || ids(n, "topics").stream().anyMatch(t -> findTopic(t) != null && matches(k, s(findTopic(t), "name"))))
                .collect(Collectors.toList());
    }

    private List<JsonObject> pageHits(String k) {
        return pages.stream().filter(p -> matches(k, s(p, "label_name"), s(p, "profile"))).collect(Collectors.toList());
    }

    private List<JsonObject> goodsHits(String k) {
        return goods.stream().filter(g -> matches(k, s(g, "goods_title"))).collect(Collectors.toList());
    }

    private List<JsonObject> userHits(String k, int viewer) {
        return users.values().stream().filter(u -> i(u, "id") != viewer && matches(k, s(u, "nick_name")))
                .collect(Collectors.toList());
    }

    private List<JsonObject> topicHits(String k) {
        return topics.stream().filter(t -> matches(k, s(t, "name"), s(t, "remark"))).collect(Collectors.toList());
    }

    /**
     * One endpoint for every kind: type 3 pages, 4 goods, 5 users, 6 topics, any other notes.
     */
    Object search(Req req) {
        String k = keywords(req);
        int viewer = viewerId(req);
        remember(req, k);
        int type = req.i("type", 2);
        List<JsonObject> out;
        switch (type) {
            case 3:
                out = pageHits(k).stream().map(p -> pageCard(p, viewer)).collect(Collectors.toList());
                break;
            case 4:
                out = goodsHits(k).stream().map(this::goodsCard).collect(Collectors.toList());
                break;
            case 5:
                out = userHits(k, viewer).stream().map(u -> userCard(u, viewer)).collect(Collectors.toList());
                break;
            case 6:
                out = topicHits(k).stream().map(t -> topicCard(t, viewer)).collect(Collectors.toList());
                break;
            default:
                out = noteHits(k, viewer).stream().map(n -> noteCard(n, viewer)).collect(Collectors.toList());
                break;
        }
        return page(out, req.page(), req.size());
    }

    Object searchHint(Req req) {
        String k = keywords(req);
        int viewer = viewerId(req);
        return obj("dynamic_num", noteHits(k, viewer).size(), "grouppage_num", pageHits(k).size(),
                "goods_num", goodsHits(k).size(), "user_num", userHits(k, viewer).size(),
                "topic_num", topicHits(k).size(),
                "brand_num", brands().stream().filter(b -> matches(k, s(b, "nick_name"))).count());
    }

    // ---- goods and sorting ----

    private JsonObject goodsById(String id) {
        return goods.stream().filter(g -> s(g, "id").equals(id)).findFirst().orElseThrow(() -> new Fail("商品不存在"));
    }

    private JsonObject goodsCard(JsonObject g) {
        return obj("id", s(g, "id"), "goods_title", s(g, "goods_title"), "goods_price", s(g, "goods_price"),
                "goods_main_img", s(g, "goods_main_img"), "seller_num", s(g, "seller_num"),
                "tbk_url", s(g, "tbk_url"), "item_url", s(g, "tbk_url"), "category_id", s(g, "category_id"),
                "brand_id", i(g, "brand_id"));
    }

    /**
     * The brand's own goods followed by the goods the user agents.
     */
    private List<JsonObject> goodsOf(int userId) {
        List<JsonObject> out = goods.stream().filter(g -> i(g, "brand_id") == userId).collect(Collectors.toList());
        for (JsonObject a : newest(agentGoods)) {
            JsonObject g = goodsById(s(a, "goods_id"));
            if (i(a, "user_id") == userId && !out.contains(g)) {
                out.add(g);
            }
        }
        return out;
    }

    private boolean inCategory(String categoryId, String ancestor) {
        for (String c = categoryId; !c.isEmpty() && !c.equals("0"); ) {
            if (c.equals(ancestor)) {
                return true;
            }
            String current = c;
            c = categories.stream().filter(x -> s(x, "category_id").equals(current)).map(x -> s(x, "parent_id"))
                    .findFirst().orElse("");
        }
        return false;
    }

    Object goodsByCategory(Req req) {
        String category = req.s("category_id");
        JsonObject u = optUser(req);
        if (u != null && !category.isEmpty()) {
            progressCategory(i(u, "id"), "category", category, "cat" + category);
        }
        return page(goods.stream().filter(g -> category.isEmpty() || inCategory(s(g, "category_id"), category))
                .collect(Collectors.toList()), req.page(), req.size()).stream().map(this::goodsCard).collect(Collectors.toList());
    }

    Object goodsSort(Req req) {
        return children("0");
    }

    private List<JsonObject> children(String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : categories) {
            if (s(c, "parent_id").equals(parent)) {
                out.add(obj("category_id", s(c, "category_id"), "name", s(c, "name"), "img_url", s(c, "img_url"),
                        "itemType", 1, "children", children(s(c, "category_id"))));
            }
        }
        return out;
    }

    Object brandSort(Req req) {
        return brands().stream().sorted(Comparator.comparing(b -> s(b, "brand_name_pinyin")))
                .map(b -> obj("id", i(b, "id"), "brand_name", s(b, "nick_name"), "brand_name_pinyin", s(b, "brand_name_pinyin"),
                        "user_id", s(b, "id"), "isTop", false)).collect(Collectors.toList());
    }

    Object reservation(Req req) {
        int type = req.i("type", 1);
        return reservations.stream().filter(r -> i(r, "type") == type)
                .map(r -> obj("name", s(r, "name"), "logo", s(r, "logo"), "click_url", s(r, "click_url")))
                .collect(Collectors.toList());
    }

    Object regions(Req req) {
        int parent = req.i("region_id", 0);
        return regions.stream().filter(r -> i(r, "parent_id") == parent)
                .map(r -> obj("id", i(r, "id"), "name", s(r, "name"),
                        "children", regions.stream().anyMatch(c -> i(c, "parent_id") == i(r, "id"))))
                .collect(Collectors.toList());
    }

    // ---- stationmasters ----

    private List<JsonObject> conditions(int me, int address) {
        JsonObject rules = data.getAsJsonObject("stationmaster_rules");
        boolean other = stationmasters.stream().anyMatch(m -> i(m, "user_id") == me && i(m, "address_id") != address);
        return List.of(
                obj("result", notesBy(me).size() >= i(rules, "min_notes"), "msg", "发布笔记不少于 " + i(rules, "min_notes") + " 篇"),
                obj("result", fans(me) >= i(rules, "min_fans"), "msg", "粉丝不少于 " + i(rules, "min_fans") + " 人"),
                obj("result", following(me, 7, address), "msg", "已关注该地区主页"),
                obj("result", !other, "msg", "未担任或申请其他地区的站长"));
    }

    Object applyCondition(Req req) {
        int me = i(user(req), "id");
        return conditions(me, page(req.i("address_id", 0)).get("id").getAsInt());
    }

    private JsonObject stationmaster(int me, int address) {
        return stationmasters.stream().filter(m -> i(m, "user_id") == me && i(m, "address_id") == address)
                .findFirst().orElse(null);
    }

    private static String reason(Req req) {
        if (req.s("reason").isEmpty()) {
            throw new Fail("请填写理由");
        }
        return req.s("reason");
    }

    Object applyStationmaster(Req req) {
        int me = i(user(req), "id");
        int address = i(page(req.i("address_id", 0)), "id");
        String reason = reason(req);
        if (stationmaster(me, address) != null) {
            throw new Fail("已经提交过申请");
        }
        if (conditions(me, address).stream().anyMatch(c -> !c.get("result").getAsBoolean())) {
            throw new Fail("暂不满足申请条件");
        }
        add(stationmasters, obj("user_id", me, "address_id", address, "reason", reason, "status", 0));
        return null;
    }

    Object removeStationmaster(Req req) {
        int me = i(user(req), "id");
        int address = req.i("address_id", 0);
        String reason = reason(req);
        JsonObject m = stationmaster(me, address);
        if (m == null) {
            throw new Fail("您不是该地区的站长");
        }
        stationmasters.remove(m);
        if (i(page(address), "manager_id") == me) {
            page(address).addProperty("manager_id", 0);
        }
        add(resignations, obj("user_id", me, "address_id", address, "reason", reason));
        return null;
    }

    Object appealStationmaster(Req req) {
        int me = i(user(req), "id");
        int address = i(page(req.i("address_id", 0)), "id");
        add(appeals, obj("user_id", me, "address_id", address, "reason", reason(req)));
        return null;
    }

    // ---- settings ----

    private JsonObject settingsOf(int me) {
        return settings.computeIfAbsent(me, k -> Json.copy(data.getAsJsonObject("default_settings")));
    }

    /**
     * Reads the switches (is_edit 0) or sets one (is_edit 1: method names the switch,
     * setting_status 0 or 1).
     */
    Object setting(Req req) {
        int me = i(user(req), "id");
        JsonObject mine = settingsOf(me);
        if ("1".equals(req.s("is_edit"))) {
            String method = req.s("method");
            if (!mine.has(method)) {
                throw new Fail("未知的设置项");
            }
            int status = req.i("setting_status", -1);
            if (status != 0 && status != 1) {
                throw new Fail("设置值无效");
            }
            mine.addProperty(method, status);
        }
        return obj("id", me, "user_id", String.valueOf(me), "user_setting", mine);
    }

    // ---- wallet ----

    private BigDecimal balance(int me) {
        return walletRecords.stream().filter(r -> i(r, "user_id") == me).map(r -> new BigDecimal(s(r, "money")))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    Object walletDetail(Req req) {
        int me = i(user(req), "id");
        return page(newest(walletRecords).stream().filter(r -> i(r, "user_id") == me).collect(Collectors.toList()),
                req.page(), req.size()).stream().map(r -> {
                    BigDecimal m = new BigDecimal(s(r, "money"));
                    return obj("title", s(r, "title"), "money", (m.signum() >= 0 ? "+" : "") + money(m),
                            "create_time", s(r, "create_time"));
                }).collect(Collectors.toList());
    }

    Object walletAccounts(Req req) {
        int me = i(user(req), "id");
        return walletAccounts.stream().filter(a -> i(a, "user_id") == me)
                .map(a -> obj("real_name", s(a, "real_name"), "account", s(a, "account"), "type", i(a, "type")))
                .collect(Collectors.toList());
    }

    Object walletBind(Req req) {
        int me = i(user(req), "id");
        if (req.s("real_name").isEmpty() || req.s("account").isEmpty()) {
            throw new Fail("请填写姓名和账号");
        }
        int type = req.i("type", 1);
        walletAccounts.removeIf(a -> i(a, "user_id") == me && i(a, "type") == type);
        add(walletAccounts, obj("user_id", me, "type", type, "real_name", req.s("real_name"), "account", req.s("account")));
        return null;
    }

    Object withdrawal(Req req) {
        int me = i(user(req), "id");
        if (req.s("account").isEmpty() || req.s("real_name").isEmpty()) {
            throw new Fail("请先绑定提现账户");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.s("money"));
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的金额");
        }
        if (amount.signum() <= 0) {
            throw new Fail("请输入正确的金额");
        }
        if (amount.compareTo(balance(me)) > 0) {
            throw new Fail("余额不足");
        }
        add(withdrawals, obj("user_id", me, "real_name", req.s("real_name"), "account", req.s("account"),
                "money", money(amount)));
        add(walletRecords, obj("user_id", me, "title", "提现", "money", money(amount.negate())));
        return obj("balance", money(balance(me)));
    }

    // ---- shop: level, tasks, sign-in, decorations ----

    private JsonObject shop(int me) {
        JsonObject shop = shops.computeIfAbsent(me, k -> obj("user_id", me, "experience", 0, "signin_num", 0,
                "head_frame", "", "used", new JsonObject()));
        if (!day(0).equals(s(shop, "task_day"))) {
            shop.addProperty("task_day", day(0));
            shop.add("tasks", shop.has("tasks") ? shop.get("tasks") : Json.tree(data.get("daily_tasks")));
            shop.add("progress", new JsonObject());
            shop.add("finished", new JsonArray());
        }
        return shop;
    }

    private int level(int me) {
        return 1 + i(shop(me), "experience") / i(data, "level_experience");
    }

    private void gain(int me, String desc, int amount) {
        JsonObject shop = shop(me);
        shop.addProperty("experience", i(shop, "experience") + amount);
        add(experience, obj("id", nextId(experience), "user_id", me, "desc", desc, "experience", amount));
    }

    private JsonObject task(int id) {
        return tasks.stream().filter(t -> i(t, "id") == id).findFirst().orElseThrow(() -> new Fail("任务不存在"));
    }

    private boolean finished(JsonObject shop, int taskId) {
        return ids(shop, "finished").contains(taskId);
    }

    private JsonObject taskCard(JsonObject t, JsonObject shop) {
        return obj("id", i(t, "id"), "icon", s(t, "icon"), "color", s(t, "color"), "desc", s(t, "desc"),
                "experience", i(t, "experience"), "experience_multiple", i(t, "experience_multiple"),
                "is_finish", finished(shop, i(t, "id")), "category_id", i(t, "category_id"),
                "category_name", s(t, "category_name"));
    }

    private void progress(int me, String action, String key) {
        progressCategory(me, action, null, key);
    }

    /**
     * Counts a distinct action (key) for the user's open tasks of that action (and category);
     * a task that reaches its count is finished and gives its experience.
     */
    private void progressCategory(int me, String action, String category, String key) {
        JsonObject shop = shop(me);
        for (int id : ids(shop, "tasks")) {
            JsonObject t = task(id);
            if (!s(t, "action").equals(action) || finished(shop, id)
                    || (category != null && t.has("category_id") && !inCategory(category, s(t, "category_id")))) {
                continue;
            }
            JsonObject progress = shop.getAsJsonObject("progress");
            JsonArray done = progress.has(s(t, "id")) ? progress.getAsJsonArray(s(t, "id")) : new JsonArray();
            if (!done.contains(Json.tree(key))) {
                done.add(key);
            }
            progress.add(s(t, "id"), done);
            if (done.size() >= i(t, "count")) {
                shop.getAsJsonArray("finished").add(id);
                gain(me, s(t, "desc"), i(t, "experience") * Math.max(1, i(t, "experience_multiple")));
            }
        }
    }

    Object taskList(Req req) {
        JsonObject shop = shop(i(user(req), "id"));
        return ids(shop, "tasks").stream().map(id -> taskCard(task(id), shop)).collect(Collectors.toList());
    }

    /**
     * Swaps one of today's open tasks for the next task of the pool that is not in the list.
     */
    Object refreshTask(Req req) {
        JsonObject shop = shop(i(user(req), "id"));
        int id = req.i("task_id", 0);
        List<Integer> mine = ids(shop, "tasks");
        if (!mine.contains(id)) {
            throw new Fail("任务不存在");
        }
        if (finished(shop, id)) {
            throw new Fail("已完成的任务不能更换");
        }
        List<Integer> pool = tasks.stream().map(t -> i(t, "id")).collect(Collectors.toList());
        int at = pool.indexOf(id);
        for (int n = 1; n < pool.size(); n++) {
            int next = pool.get((at + n) % pool.size());
            if (!mine.contains(next)) {
                mine.set(mine.indexOf(id), next);
                shop.add("tasks", Json.arr(mine));
                return taskCard(task(next), shop);
            }
        }
        throw new Fail("没有可以更换的任务");
    }

    /**
     * The browsing tasks: type 1 goods, 2 note, 3 page, 4 share of a note; object_id what was seen.
     */
    Object browsingTask(Req req) {
        int me = i(user(req), "id");
        int type = req.i("type", 0);
        int id = req.i("object_id", 0);
        String category = null;
        switch (type) {
            case 1:
                category = s(goodsById(String.valueOf(id)), "category_id");
                break;
            case 2:
            case 4:
                note(id);
                break;
            case 3:
                page(id);
                break;
            default:
                throw new Fail("任务类型无效");
        }
        progressCategory(me, "browse" + type, category, type + ":" + id);
        return null;
    }

    /**
     * Sign-in days in a row: the count stands while the last sign-in was today or yesterday (a
     * shop of the data file without a date signed yesterday).
     */
    private int signCount(JsonObject shop) {
        String last = shop.has("last_sign") ? s(shop, "last_sign") : day(-1);
        return last.equals(day(0)) || last.equals(day(-1)) ? i(shop, "signin_num") : 0;
    }

    Object sign(Req req) {
        int me = i(user(req), "id");
        JsonObject shop = shop(me);
        if (day(0).equals(s(shop, "last_sign"))) {
            throw new Fail("今天已经签到过了");
        }
        JsonArray rewards = data.getAsJsonArray("signin_rewards");
        int count = signCount(shop) % rewards.size() + 1;
        shop.addProperty("signin_num", count);
        shop.addProperty("last_sign", day(0));
        gain(me, "连续签到第 " + count + " 天", rewards.get(count - 1).getAsInt());
        progress(me, "sign", day(0));
        return null;
    }

    Object signInfo(Req req) {
        JsonObject shop = shop(i(user(req), "id"));
        int count = signCount(shop);
        JsonArray rewards = data.getAsJsonArray("signin_rewards");
        List<JsonObject> list = new ArrayList<>();
        for (int d = 1; d <= rewards.size(); d++) {
            list.add(obj("accumulate_day", d, "desc", "+" + rewards.get(d - 1).getAsInt() + "经验", "is_meet", count >= d));
        }
        return obj("accumulate_signin_num", count, "today_sign_in", day(0).equals(s(shop, "last_sign")),
                "remind", false, "list", list);
    }

    Object experienceList(Req req) {
        int me = i(user(req), "id");
        return page(newest(experience).stream().filter(e -> i(e, "user_id") == me).collect(Collectors.toList()),
                req.page(), req.size()).stream().map(e -> obj("id", i(e, "id"), "desc", s(e, "desc"),
                "experience", String.valueOf(i(e, "experience")), "create_time", s(e, "create_time"), "is_add", "1"))
                .collect(Collectors.toList());
    }

    private JsonObject part(int id, int type) {
        return parts.stream().filter(p -> i(p, "id") == id && i(p, "type") == type).findFirst()
                .orElseThrow(() -> new Fail("装扮不存在"));
    }

    /**
     * Shop parts of one type (1 suits, 2 backgrounds, 3 roofs, 4 awnings, 5 windows, 6 walls);
     * a part can be used from its level on.
     */
    Object appearances(Req req) {
        int me = i(user(req), "id");
        int type = req.i("type", 1);
        int level = level(me);
        JsonObject used = shop(me).getAsJsonObject("used");
        return page(parts.stream().filter(p -> i(p, "type") == type).collect(Collectors.toList()), req.page(), req.size())
                .stream().map(p -> {
                    List<JsonObject> partList = new ArrayList<>();
                    if (type == 1) {
                        for (JsonObject c : parts) {
                            if (i(c, "parent_id") == i(p, "id")) {
                                partList.add(obj("type", s(c, "type"), "url", s(c, "url"), "url_extend", s(c, "url_extend")));
                            }
                        }
                    }
                    return obj("id", i(p, "id"), "parent_id", i(p, "parent_id"), "name", s(p, "name"), "url", s(p, "url"),
                            "url_extend", s(p, "url_extend"), "url_logo", s(p, "url_logo"), "part_list", partList,
                            "can_use", level >= i(p, "level"), "used", i(used, String.valueOf(type)) == i(p, "id"));
                }).collect(Collectors.toList());
    }

    Object saveAppearances(Req req) {
        int me = i(user(req), "id");
        String[] keys = {"suit_id", "background_id", "roof_id", "awning_id", "window_id", "wall_id"};
        Map<Integer, JsonObject> chosen = new LinkedHashMap<>();
        for (int t = 1; t <= keys.length; t++) {
            if (req.i(keys[t - 1], 0) != 0) {
                chosen.put(t, part(req.i(keys[t - 1], 0), t));
            }
        }
        if (chosen.isEmpty()) {
            throw new Fail("请选择装扮");
        }
        if (chosen.containsKey(1)) {
            for (JsonObject c : parts) {
                if (i(c, "parent_id") == i(chosen.get(1), "id")) {
                    chosen.putIfAbsent(i(c, "type"), c);
                }
            }
        }
        int level = level(me);
        for (JsonObject p : chosen.values()) {
            if (level < i(p, "level")) {
                throw new Fail(s(p, "name") + "暂未获得");
            }
        }
        JsonObject used = shop(me).getAsJsonObject("used");
        chosen.forEach((t, p) -> used.addProperty(String.valueOf(t), i(p, "id")));
        return null;
    }

    // ---- uploads ----

    Stored file(String path) {
        // Every path under /static/ answers the same placeholder PNG bytes, whatever file it
        // names. Avatars and topic images made by login and addLabel point there.
        if (path.startsWith("/static/")) {
            return new Stored("image/png", PLACEHOLDER_PNG);
        }
        return files.get(path);
    }

    private String store(Part part) {
        String name = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        // Uploaded files are kept only in memory, in the files map, under a random eight-character
        // folder. They are served back by file() at the returned URL until the object goes away.
        String path = "/files/" + UUID.randomUUID().toString().substring(0, 8) + "/" + (name.isEmpty() ? "file" : name);
        files.put(path, new Stored(part.contentType == null ? "application/octet-stream" : part.contentType, part.bytes));
        return host + path;
    }

    Object uploadImage(Req req) {
        user(req);
        if (req.files.isEmpty()) {
            throw new Fail("请选择图片");
        }
        return obj("image_url", req.files.stream().map(this::store).collect(Collectors.toList()));
    }

    /**
     * The upload signature of the video cloud: the Liteav-Sig header is md5(token + md5(body))
     * with the user's litvideo_token; the answer's signature allows one /vod/upload.
     */
    Object videoSign(Req req) {
        JsonObject u = users.get(req.i("userid", 0));
        if (u == null) {
            throw new Fail(LOGIN, "请先登录");
        }
        String body = "{\"expires\":" + req.s("expires") + ",\"timestamp\":" + req.s("timestamp")
                + ",\"userid\":\"" + req.s("userid") + "\"}";
        String sig = req.headers.getOrDefault("liteav-sig", "");
        // The header is accepted when it matches either the body rebuilt from the request's fields
        // or the raw body as sent. Both checks use the user's litvideo_token from the data file.
        if (!sig.equals(md5(s(u, "litvideo_token") + md5(body))) && !sig.equals(md5(s(u, "litvideo_token") + md5(req.body)))) {
            throw new Fail("签名错误");
        }
        // The signature is a random token that only this class knows. vodUpload accepts it once
        // and then removes it. It is not a signature the video cloud itself could check, and
        // appid, SecretId and SubAppId are copied from the data file as they stand.
        String signature = UUID.randomUUID().toString().replace("-", "");
        vodSignatures.add(signature);
        JsonObject vod = data.getAsJsonObject("vod");
        return obj("appid", s(vod, "appid"), "signature", signature, "SecretId", s(vod, "secret_id"),
                "SubAppId", s(vod, "sub_app_id"));
    }

    /**
     * The video cloud's upload for the publish stand-in: multipart with the field signature (from
     * /get_vod_sign), the file part video and optionally cover.
     */
    Object vodUpload(Req req) {
        if (!vodSignatures.remove(req.s("signature"))) {
            throw new Fail("签名无效");
        }
        Part video = req.files.stream().filter(f -> "video".equals(f.name)).findFirst()
                .orElseThrow(() -> new Fail("请选择视频"));
        Part cover = req.files.stream().filter(f -> "cover".equals(f.name)).findFirst().orElse(null);
        String videoUrl = store(video);
        // The videoId is "vod" plus the number of stored files counted after the video and before
        // the cover is stored, not an id issued by the video cloud. The URLs point at this
        // server's /files/ paths.
        return obj("videoId", "vod" + (files.size()), "videoURL", videoUrl,
                "coverURL", cover == null ? "" : store(cover));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- IM: goods agents, user pages, audits, messages ----

    Object checkAgentGoods(Req req) {
        int me = i(user(req), "id");
        String id = s(goodsById(req.s("goods_id")), "id");
        return agentGoods.stream().anyMatch(a -> i(a, "user_id") == me && s(a, "goods_id").equals(id));
    }

    Object agentGoods(Req req) {
        int me = i(user(req), "id");
        String id = s(goodsById(req.s("goods_id")), "id");
        if (agentGoods.stream().anyMatch(a -> i(a, "user_id") == me && s(a, "goods_id").equals(id))) {
            throw new Fail("已经代理过该商品");
        }
        add(agentGoods, obj("user_id", me, "goods_id", id));
        return null;
    }

    /**
     * Notes of request_id: type 1 a user's notes, 2 a topic's, 3 a group page's, 4 the notes a
     * user liked; hot 1 sorts by likes, otherwise newest first.
     */
    Object userNotes(Req req) {
        int id = req.i("request_id", 0);
        int type = req.i("type", 1);
        int viewer = viewerId(req);
        Predicate<JsonObject> filter = type == 2 ? n -> ids(n, "topics").contains(id)
                : type == 3 ? n -> i(n, "group_page_id") == id
                : type == 4 ? n -> liked(id, "note", i(n, "id"))
                : n -> i(n, "user_id") == id;
        List<JsonObject> list = newest(notes).stream().filter(filter).collect(Collectors.toList());
        if (req.i("hot", 0) == 1) {
            list.sort(Comparator.comparing((JsonObject n) -> -likeCount("note", i(n, "id"))));
        }
        return page(list, req.page(), req.size()).stream().map(n -> noteCard(n, viewer)).collect(Collectors.toList());
    }

    Object userGoods(Req req) {
        return page(goodsOf(req.i("request_id", 0)), req.page(), req.size()).stream().map(this::goodsCard)
                .collect(Collectors.toList());
    }

    private JsonObject findAudit(int pageId, int noteId) {
        return audits.stream().filter(a -> i(a, "group_page_id") == pageId && i(a, "note_id") == noteId)
                .findFirst().orElse(null);
    }

    /**
     * The group page's manager passes (1) or rejects (2) a note shared to its group.
     */
    Object auditNote(Req req) {
        int me = i(user(req), "id");
        JsonObject p = pageByGroup(req.s("group_id"));
        if (i(p, "manager_id") != me) {
            throw new Fail("只有群主可以审核");
        }
        int audit = req.i("audit", 0);
        if (audit != 1 && audit != 2) {
            throw new Fail("审核结果无效");
        }
        int noteId = i(note(req.i("note_id", 0)), "id");
        JsonObject a = findAudit(i(p, "id"), noteId);
        if (a == null) {
            a = add(audits, obj("id", nextId(audits), "group_page_id", i(p, "id"), "note_id", noteId, "type", 1));
        }
        a.addProperty("status", audit);
        JsonObject out = Json.copy(a);
        out.remove("seq");
        return out;
    }

    Object auditStatus(Req req) {
        JsonObject a = findAudit(i(pageByGroup(req.s("group_id")), "id"), req.i("note_id", 0));
        return a == null ? 0 : i(a, "status");
    }

    private JsonObject message(int id, int type, JsonObject sender, int receiver, String content, String time, int viewer) {
        int senderId = sender == null ? 0 : i(sender, "id");
        return obj("id", id, "type", type, "msg_type", type, "sender", senderId,
                "sender_name", sender == null ? "ixsadex" : s(sender, "nick_name"),
                "sender_head_portrait", sender == null ? "" : s(sender, "head_portrait"),
                "role_type", sender == null ? 0 : i(sender, "role_type"), "receiver", receiver, "content", content,
                "create_time", time, "is_follow", sender != null && followsUser(viewer, senderId));
    }

    private void relate(JsonObject msg, JsonObject n, int viewer) {
        JsonObject card = noteCard(n, viewer);
        msg.addProperty("content_id", i(n, "id"));
        msg.addProperty("relation_id", i(n, "id"));
        msg.addProperty("relation_name", s(n, "title"));
        msg.add("relation_img", card.get("main_img"));
        msg.addProperty("like_num", card.get("like_num").getAsInt());
        msg.addProperty("is_like", card.get("is_like").getAsBoolean());
    }

    /**
     * The caller's notices: type 1 likes of their notes, 2 comments on their notes and replies to
     * their comments, 3 new followers, any other the system messages.
     */
    Object messages(Req req) {
        int me = i(user(req), "id");
        int type = req.i("type", 0);
        List<JsonObject> out = new ArrayList<>();
        if (type == 1) {
            for (JsonObject l : newest(likes)) {
                if (likeKind(i(l, "type")).equals("note") && i(l, "user_id") != me) {
                    JsonObject n = note(i(l, "object_id"));
                    if (i(n, "user_id") == me) {
                        JsonObject m = message(i(l, "seq"), 1, users.get(i(l, "user_id")), me, "赞了你的笔记", s(l, "create_time"), me);
                        relate(m, n, me);
                        out.add(m);
                    }
                }
            }
        } else if (type == 2) {
            for (JsonObject c : newest(comments)) {
                JsonObject n = note(i(c, "note_id"));
                JsonObject replied = findComment(i(c, "reply_id") != 0 ? i(c, "reply_id") : i(c, "comment_id"));
                boolean toMe = replied != null ? i(replied, "user_id") == me : i(n, "user_id") == me;
                if (i(c, "user_id") != me && toMe) {
                    JsonObject m = message(i(c, "id"), 2, users.get(i(c, "user_id")), me,
                            replied == null ? "评论了你的笔记" : "回复了你的评论", s(c, "create_time"), me);
                    relate(m, n, me);
                    m.addProperty("send_comment", s(c, "comment_content"));
                    m.addProperty("my_comment", replied == null ? "" : s(replied, "comment_content"));
                    m.addProperty("like_num", likeCount("comment", i(c, "id")));
                    m.addProperty("is_like", liked(me, "comment", i(c, "id")));
                    out.add(m);
                }
            }
        } else if (type == 3) {
            for (JsonObject f : newest(follows)) {
                if ((i(f, "type") == 3 || i(f, "type") == 4) && i(f, "follow_id") == me) {
                    out.add(message(i(f, "seq"), 3, users.get(i(f, "user_id")), me, "开始关注你了", s(f, "create_time"), me));
                }
            }
        } else {
            for (JsonObject m : newest(systemMessages)) {
                if (i(m, "receiver") == 0 || i(m, "receiver") == me) {
                    out.add(message(i(m, "id"), type, null, me, s(m, "content"), s(m, "create_time"), me));
                }
            }
        }
        return page(out, req.page(), req.has("page_size") || req.has("limit") ? req.size() : 50);
    }

    Object systemService(Req req) {
        user(req);
        return obj("user_id", "1200", "nick_name", "消息助手");
    }

    // ---- user pages, notes detail, goods detail, pages (endpoints added to IIxsaDexService) ----

    private JsonObject viewed(Req req, String key) {
        int id = req.i(key, 0);
        return id == 0 ? user(req) : userById(id, "用户不存在");
    }

    /**
     * A user's profile page (request_id) as the caller sees it.
     */
    Object userIndex(Req req) {
        int viewer = viewerId(req);
        JsonObject u = viewed(req, "request_id");
        int id = i(u, "id");
        boolean self = id == viewer;
        return obj("id", id, "user_id", String.valueOf(id), "name", s(u, "nick_name"), "image_url", s(u, "head_portrait"),
                "dynamic_num", notesBy(id).size(), "fans_num", fans(id),
                "like_num", notesBy(id).stream().mapToLong(n -> likeCount("note", i(n, "id"))).sum(),
                "join_num", pageMembers.stream().filter(m -> i(m, "user_id") == id).count(),
                "remark", s(u, "profile"), "profile", s(u, "profile"), "area", regions.stream()
                        .filter(r -> s(r, "id").equals(s(u, "region_id"))).map(r -> s(r, "name")).findFirst().orElse(""), "address", "", "location", null,
                "collect_num", likes.stream().filter(l -> i(l, "user_id") == id && likeKind(i(l, "type")).equals("note")).count(),
                "agent_goods_num", goodsOf(id).size(),
                "follow_num", follows.stream().filter(f -> i(f, "user_id") == id).count(), "sex", s(u, "sex"),
                "level", s(u, "level"), "role_type", i(u, "role_type"), "is_follow", followsUser(viewer, id),
                "user_money", self ? money(balance(id)) : "", "is_manager", pages.stream().anyMatch(p -> i(p, "manager_id") == id));
    }

    Object userInfo(Req req) {
        int viewer = viewerId(req);
        JsonObject u = viewed(req, "viewed_user_id");
        int id = i(u, "id");
        List<JsonObject> labels = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("labels")) {
            labels.add(obj("name", e.getAsString(), "label_name", e.getAsString()));
        }
        return obj("id", id, "user_phone", id == viewer ? s(u, "phone") : "", "nick_name", s(u, "nick_name"),
                "head_portrait", s(u, "head_portrait"), "bp_unique_id", s(u, "bp_unique_id"), "birthday", s(u, "birthday"),
                "sex", s(u, "sex"), "is_edit_unique_id", u.has("unique_id_edited") ? "1" : "0", "profile", s(u, "profile"),
                "label", labels);
    }

    /**
     * Changes the fields that were sent; labels come as names joined by commas; the id (bp_unique_id)
     * can be changed once and must be free.
     */
    Object updateUserInfo(Req req) {
        JsonObject u = user(req);
        if (req.has("nick_name") && req.s("nick_name").isEmpty()) {
            throw new Fail("昵称不能为空");
        }
        if (req.has("bp_unique_id") && !req.s("bp_unique_id").equals(s(u, "bp_unique_id"))) {
            String id = req.s("bp_unique_id");
            if (u.has("unique_id_edited")) {
                throw new Fail("ID 只能修改一次");
            }
            if (id.isEmpty() || users.values().stream().anyMatch(o -> id.equals(s(o, "bp_unique_id")))) {
                throw new Fail("该 ID 已被使用");
            }
            u.addProperty("bp_unique_id", id);
            u.addProperty("unique_id_edited", true);
        }
        for (String key : new String[]{"nick_name", "profile", "sex", "birthday", "head_portrait"}) {
            if (req.has(key)) {
                u.addProperty(key, req.s(key));
            }
        }
        if (req.has("labels")) {
            JsonArray labels = new JsonArray();
            for (String name : req.s("labels").split(",")) {
                if (!name.trim().isEmpty()) {
                    labels.add(name.trim());
                }
            }
            u.add("labels", labels);
        }
        return null;
    }

    Object labelList(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("profile_labels")) {
            out.add(obj("name", e.getAsString(), "label_name", e.getAsString()));
        }
        return out;
    }

    Object userBindInfo(Req req) {
        JsonObject u = user(req);
        JsonObject binds = u.has("binds") ? u.getAsJsonObject("binds") : new JsonObject();
        return obj("mobile", s(u, "phone"), "qq", binds.get("qq"), "wx", binds.get("wx"), "wb", binds.get("wb"));
    }

    Object deleteAccount(Req req) {
        JsonObject u = user(req);
        String reason = reason(req);
        if (u.has("delete_reason")) {
            throw new Fail("已经提交过注销申请");
        }
        u.addProperty("delete_reason", reason);
        return null;
    }

    Object fansList(Req req) {
        int viewer = viewerId(req);
        int id = i(viewed(req, "viewed_user_id"), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newest(follows)) {
            JsonObject fan = users.get(i(f, "user_id"));
            if ((i(f, "type") == 3 || i(f, "type") == 4) && i(f, "follow_id") == id && fan != null) {
                JsonObject card = userCard(fan, viewer);
                card.addProperty("each_other", followsUser(id, i(fan, "id")));
                out.add(card);
            }
        }
        return page(out, req.page(), req.size());
    }

    Object shopInfo(Req req) {
        JsonObject u = user(req);
        int me = i(u, "id");
        JsonObject shop = shop(me);
        int per = i(data, "level_experience");
        List<JsonObject> worn = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : shop.getAsJsonObject("used").entrySet()) {
            JsonObject p = part(e.getValue().getAsInt(), Integer.parseInt(e.getKey()));
            if (i(p, "type") != 1) {
                worn.add(obj("type", s(p, "type"), "url", s(p, "url"), "url_extend", s(p, "url_extend")));
            }
        }
        return obj("id", me, "user_id", String.valueOf(me), "nick_name", s(u, "nick_name"),
                "head_portrait", s(u, "head_portrait"), "head_frame", s(shop, "head_frame"),
                "level", String.valueOf(level(me)), "experience", String.valueOf(i(shop, "experience")),
                "next_level_experience", level(me) * per, "shop_info", worn);
    }

    Object groupPageList(Req req) {
        int me = i(user(req), "id");
        return pages.stream().filter(p -> i(p, "manager_id") == me).map(p -> {
            JsonObject card = pageCard(p, me);
            card.addProperty("role_type", "1");
            return card;
        }).collect(Collectors.toList());
    }

    Object localPageList(Req req) {
        int viewer = viewerId(req);
        return page(pages.stream().filter(p -> i(p, "type") == 4).map(p -> pageCard(p, viewer))
                .collect(Collectors.toList()), req.page(), req.size());
    }

    /**
     * A group page's header: request_id the page, type 4 a location page or 6 a hobby page.
     */
    Object pageInfo(Req req) {
        JsonObject p = page(req.i("request_id", 0));
        if (req.has("type") && req.i("type", 0) != 0 && req.i("type", 0) != i(p, "type")) {
            throw new Fail("群页不存在");
        }
        return pageCard(p, viewerId(req));
    }

    Object brandPageInfo(Req req) {
        JsonObject b = userById(req.i("request_id", 0), "品牌不存在");
        if (i(b, "role_type") != 2) {
            throw new Fail("品牌不存在");
        }
        JsonObject card = brandCard(b, viewerId(req));
        card.add("goods", Json.arr(goodsOf(i(b, "id")).stream().map(this::goodsCard).collect(Collectors.toList())));
        return card;
    }

    Object noteDetail(Req req) {
        int viewer = viewerId(req);
        JsonObject n = note(req.i("dynamic_id", 0));
        JsonObject card = noteCard(n, viewer);
        JsonObject author = users.get(i(n, "user_id"));
        List<JsonObject> topicList = new ArrayList<>();
        for (int t : ids(n, "topics")) {
            if (findTopic(t) != null) {
                topicList.add(obj("id", t, "name", s(findTopic(t), "name")));
            }
        }
        List<JsonObject> goodsList = new ArrayList<>();
        for (JsonElement g : n.getAsJsonArray("goods")) {
            goodsList.add(goodsCard(goodsById(g.getAsString())));
        }
        return obj("id", i(n, "id"), "dynamic_type", i(n, "dynamic_type"), "images", n.get("images"),
                "video", card.get("video"), "user_id", s(n, "user_id"), "head_portrait", s(author, "head_portrait"),
                "nick_name", s(author, "nick_name"), "level", s(author, "level"), "role_type", i(author, "role_type"),
                "publish_time", s(n, "create_time"), "is_follow", followsUser(viewer, i(n, "user_id")),
                "title", s(n, "title"), "content", s(n, "content"), "goods", goodsList,
                "notice_user", n.get("notice_user"), "topic", topicList, "dynamic_place", s(n, "place"),
                "comments_num", card.get("comments_num"), "like_num", card.get("like_num"), "is_like", card.get("is_like"),
                "share_num", i(n, "share_num"), "main_img", card.get("main_img"));
    }

    /**
     * comment_id 0: the note's first-level comments, newest first, each with reply_num;
     * otherwise the replies under that comment in the order they came.
     */
    Object commentList(Req req) {
        int viewer = viewerId(req);
        JsonObject n = note(req.i("dynamic_id", 0));
        int parent = req.i("comment_id", 0);
        List<JsonObject> list = commentsOf(i(n, "id")).stream().filter(c -> i(c, "comment_id") == parent)
                .collect(Collectors.toList());
        if (parent == 0) {
            list = newest(list);
        }
        return page(list, req.page(), req.size()).stream().map(c -> {
            JsonObject card = commentCard(c, viewer);
            card.addProperty("reply_num", comments.stream().filter(r -> i(r, "comment_id") == i(c, "id")).count());
            return card;
        }).collect(Collectors.toList());
    }

    Object deleteNote(Req req) {
        int me = i(user(req), "id");
        JsonObject n = note(req.i("dynamic_id", 0));
        if (i(n, "user_id") != me) {
            throw new Fail("只能删除自己的笔记");
        }
        int id = i(n, "id");
        notes.remove(n);
        comments.removeIf(c -> i(c, "note_id") == id);
        likes.removeIf(l -> likeKind(i(l, "type")).equals("note") && i(l, "object_id") == id);
        return null;
    }

    Object goodsDetail(Req req) {
        return goodsCard(goodsById(req.s("goods_id")));
    }

    Object notesByGoods(Req req) {
        int viewer = viewerId(req);
        String id = s(goodsById(req.s("goods_id")), "id");
        return page(visibleNotes(viewer).stream().filter(n -> n.getAsJsonArray("goods").contains(Json.tree(id)))
                .collect(Collectors.toList()), req.page(), req.size()).stream().map(n -> noteCard(n, viewer))
                .collect(Collectors.toList());
    }

    // ---- UGC: posting helpers ----

    private JsonObject ugcGoods(JsonObject g) {
        JsonObject card = goodsCard(g);
        card.addProperty("label_id", s(g, "id"));
        card.addProperty("name", s(g, "goods_title"));
        return card;
    }

    /**
     * With page: the goods the caller can post with (own and agented); without: the posting goods
     * search history and hot keywords.
     */
    Object postGoodsSearch(Req req) {
        int me = i(user(req), "id");
        if (req.has("page")) {
            return page(goodsOf(me), req.page(), req.size()).stream().map(this::ugcGoods).collect(Collectors.toList());
        }
        return obj("history", distinctKeywords(goodsSearches, me), "hot_search", hot());
    }

    Object postGoodsSearchOperate(Req req) {
        int me = i(user(req), "id");
        String k = keywords(req);
        add(goodsSearches, obj("user_id", me, "keywords", k));
        return goodsHits(k).stream().map(this::ugcGoods).collect(Collectors.toList());
    }

    private List<JsonObject> topicEntities(List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((JsonObject t) -> -notesInTopic(i(t, "id")).size()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : sorted) {
            out.add(obj("label_id", s(t, "id"), "name", s(t, "name"), "note_number", notesInTopic(i(t, "id")).size(),
                    "hot", out.size() < 3 ? "1" : "0"));
        }
        return out;
    }

    Object hotTopics(Req req) {
        user(req);
        return topicEntities(topics);
    }

    Object searchTopics(Req req) {
        user(req);
        return topicEntities(topicHits(keywords(req)));
    }

    private JsonObject mentionCard(JsonObject u) {
        int id = i(u, "id");
        return obj("user_id", id, "nick_name", s(u, "nick_name"), "head_portrait", s(u, "head_portrait"),
                "dynamic_num", notesBy(id).size(), "fans_num", fans(id));
    }

    Object mentionUsers(Req req) {
        int me = i(user(req), "id");
        Set<Integer> recent = new LinkedHashSet<>();
        for (JsonObject n : newest(notesBy(me))) {
            for (JsonObject m : Json.list(n, "notice_user")) {
                recent.add(i(m, "id"));
            }
        }
        return obj("recent_contacts", recent.stream().filter(users::containsKey).limit(5)
                        .map(id -> mentionCard(users.get(id))).collect(Collectors.toList()),
                "my_follow_user", followed(me, 3).stream().filter(users::containsKey)
                        .map(id -> mentionCard(users.get(id))).collect(Collectors.toList()));
    }

    Object searchMentionUsers(Req req) {
        int me = i(user(req), "id");
        return userHits(keywords(req), me).stream().map(this::mentionCard).collect(Collectors.toList());
    }

    private JsonObject tagOf(JsonObject p) {
        return obj("label_id", s(p, "id"), "name", s(p, "label_name"), "profile", s(p, "profile"),
                "remark", s(p, "parent_name"));
    }

    /**
     * Photo tags: with search_type one kind paged (2 goods, 4 places, 5 brands, 6 interests),
     * without it every kind at once.
     */
    Object searchTags(Req req) {
        user(req);
        String k = keywords(req);
        List<JsonObject> areas = pageHits(k).stream().filter(p -> i(p, "type") == 4).map(this::tagOf).collect(Collectors.toList());
        List<JsonObject> interests = pageHits(k).stream().filter(p -> i(p, "type") == 6).map(this::tagOf).collect(Collectors.toList());
        List<JsonObject> brandTags = brands().stream().filter(b -> matches(k, s(b, "nick_name")))
                .map(b -> obj("label_id", s(b, "id"), "name", s(b, "nick_name"), "profile", s(b, "profile"), "remark", ""))
                .collect(Collectors.toList());
        List<JsonObject> goodsTags = goodsHits(k).stream().map(this::ugcGoods).collect(Collectors.toList());
        if (!req.has("search_type")) {
            return obj("search_areas", areas, "search_brands", brandTags, "search_goods", goodsTags,
                    "search_interests", interests);
        }
        int type = req.i("search_type", 0);
        List<JsonObject> out = type == 2 ? goodsTags : type == 4 ? areas : type == 5 ? brandTags : interests;
        return page(out, req.page(), req.size());
    }

    Object tagHistory(Req req) {
        int me = i(user(req), "id");
        List<JsonObject> history = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject t : newest(savedTags)) {
            if (i(t, "user_id") == me && seen.add(s(t, "type") + ":" + s(t, "name")) && history.size() < 10) {
                history.add(obj("label_id", s(t, "label_id"), "name", s(t, "name"), "type", i(t, "type")));
            }
        }
        Map<String, JsonObject> hot = new LinkedHashMap<>();
        savedTags.stream().collect(Collectors.groupingBy(t -> s(t, "type") + ":" + s(t, "name"), LinkedHashMap::new,
                Collectors.toList())).values().stream().sorted(Comparator.comparing(l -> -l.size()))
                .forEach(l -> hot.put(s(l.get(0), "name"), obj("label_id", s(l.get(0), "label_id"),
                        "name", s(l.get(0), "name"), "type", i(l.get(0), "type"))));
        for (JsonObject t : tags) {
            hot.putIfAbsent(s(t, "name"), obj("label_id", s(t, "label_id"), "name", s(t, "name"), "type", i(t, "type")));
        }
        return obj("hot_labels", new ArrayList<>(hot.values()), "tags_history", history);
    }

    Object saveTag(Req req) {
        int me = i(user(req), "id");
        String k = keywords(req);
        add(savedTags, obj("user_id", me, "name", k, "type", req.i("type", 8),
                "label_id", req.s("label_id").isEmpty() ? "0" : req.s("label_id")));
        return null;
    }

    /**
     * Adds a topic by name (type 3), or answers the topic of that name that exists.
     */
    Object addLabel(Req req) {
        user(req);
        String name = req.s("label_name").replace("#", "").trim();
        if (name.isEmpty()) {
            throw new Fail("请输入话题名称");
        }
        JsonObject t = topics.stream().filter(x -> s(x, "name").equals(name)).findFirst().orElse(null);
        if (t == null) {
            t = add(topics, obj("id", nextId(topics), "name", name, "image_url", host + "/static/topic.png", "remark", ""));
        }
        return obj("id", i(t, "id"), "name", s(t, "name"));
    }

    Object bgm(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : bgm) {
            JsonObject o = Json.copy(m);
            o.remove("seq");
            out.add(o);
        }
        return out;
    }
}
