/*
 * Stands in for the app's server (https://api.store.example/, see api/ApiClient and api/ApiService) and for
 * the SMS gateway it sends verify codes through: a small HTTP server on the JDK's com.sun.net.httpserver.
 * Every answer is computed from the catalogue in stubs/stubserver/catalogue.json (read relative to the working
 * directory) and from state kept in memory: users by phone number, verify codes, tokens, and per user the
 * favourites, browsing history, daily sign-in and points, exchanges, bound phone, WeChat and Taobao accounts.
 * The "token" and "userId" request headers say who asks. Refusals answer HTTP 200 with another code and a
 * message. Images are one plain placeholder PNG served under img/.
 * In-process: StubServer.start() returns "http://127.0.0.1:PORT/"; by itself: main [port]. The SMS a phone
 * would receive: StubServer.lastCode(phone).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class StubServer {

    // ---- catalogue (shapes of catalogue.json) ----
    static class Product {
        String id, title, cid, series, tips, introduce;
        double price, coupon;
        int sales, added, couponStart, couponEnd;
        boolean tmall, baoyou;
        List<String> images, content;
    }
    static class Category { String cid, title, image; Banner banner; List<Category> children = new ArrayList<>(); }
    static class Banner { String image, series; }
    static class Series { String id, name, cid, image; }
    static class Topic {
        String id, name, cover, background, article, productTitle, series;
        int date;
        boolean simple;
        List<String> products;
    }
    static class Goods { String id, name, img, bindingMethod; int pointNeeded, stock; }
    static class Slogans { int duration; List<String> slogan; }
    static class Catalogue {
        List<Category> categories;
        List<Product> products;
        List<Series> series;
        List<Topic> topics;
        List<Map<String, String>> banners;
        Map<String, String> appSetting, promotion;
        Slogans slogans;
        List<Goods> exchangeGoods;
    }

    // ---- state in memory ----
    static class User {
        String id, phone, nick, wechat, taobao;
        int points, days;
        LocalDate signed;
        final LinkedHashMap<String, LocalDate> fav = new LinkedHashMap<>(), hist = new LinkedHashMap<>();
        final List<Record> records = new ArrayList<>();
    }
    static class Record { String recordId, goodsId, name, img, mobile; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE = 10;
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAAAAACPAi4CAAAAKklEQVR42u3MQREAAAwC"
            + "IPt3tIsh9ttBANKjCAQCgUAgEAgEAoFAIPgeDKQA0MQqcE1rAAAAAElFTkSuQmCC");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd"), SHOW = DateTimeFormatter.ofPattern("yyyyMM月dd日");
    static final Random RANDOM = new Random();
    static Catalogue cat;
    static final Map<String, User> byPhone = new HashMap<>(), byPlatform = new HashMap<>(), tokens = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final List<Map<String, Object>> comments = new ArrayList<>();
    static int nextUser = 10000, nextRecord = 1;
    static String started;

    /** Starts the server once on a free loopback port; returns its base URL "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        try {
            if (started == null) started = serve(0, true);
            return started;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stub server at " + serve(args.length > 0 ? Integer.parseInt(args[0]) : 8320, false));
    }

    /** The last verify code "sent" to this phone by SMS, or null. */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** In-process (daemon) the server does not keep the JVM alive: its dispatcher thread takes the daemon flag of the thread that starts it. */
    static String serve(int port, boolean daemon) throws IOException {
        if (cat == null) {
            try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get("stubs/stubserver/catalogue.json")), StandardCharsets.UTF_8)) {
                cat = GSON.fromJson(r, Catalogue.class);
            }
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(ex);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        Thread starter = new Thread(server::start);
        starter.setDaemon(daemon);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    static void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), verb = ex.getRequestMethod();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            if (path.startsWith("/img/") || (path.equals("/v1.4/share") && verb.equals("GET"))) {
                out = PNG;
                type = "image/png";
            } else if (path.startsWith("/coupon/")) {
                Product p = product(path.substring(8));
                out = ("<html><body><h3>" + (p == null ? "优惠券已失效" : p.title + " 领券立减 ¥" + money(p.coupon))
                        + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=UTF-8";
            } else {
                Object reply;
                synchronized (StubServer.class) {
                    reply = route(verb, path, query(ex.getRequestURI().getRawQuery()), body(ex.getRequestBody()),
                            who(ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("userId")), base);
                }
                if (reply == null) {
                    status = 404;
                    reply = obj("code", "NotFound", "message", verb + " " + path);
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(obj("code", "ServerError", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Object route(String verb, String p, Map<String, String> q, JsonObject b, User u, String base) {
        boolean get = verb.equals("GET"), post = verb.equals("POST"), del = verb.equals("DELETE");
        String last = p.substring(p.lastIndexOf('/') + 1);
        int page = Math.max(1, num(q.get("page"), 1));
        // ---- catalogue ----
        if (get && p.equals("/v1/dataoke-product/top")) {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Product x : sorted(cat.products, "sales").subList(0, Math.min(PAGE, cat.products.size()))) result.add(subscribe(x, base));
            return obj("code", "Okay", "result", result);
        }
        if (get && p.startsWith("/v1/dataoke-product/detail/")) {
            Product x = product(last);
            return x == null ? say("ProductNotFound", "商品不存在或已下架") : obj("code", "Okay", "result", subscribe(x, base));
        }
        if (get && p.equals("/v1.4/search")) return search(q, page, base);
        if (get && p.equals("/v1.4/homepage")) {
            List<Object[]> dated = new ArrayList<>();
            for (Topic t : cat.topics) dated.add(new Object[]{t.date, topicEntry(t.cover, "six320://ElementDetail?cid=" + t.id, t.name, base)});
            for (Product x : cat.products) dated.add(new Object[]{x.added, entry(x, base)});
            dated.sort(Comparator.comparingInt(a -> -(Integer) a[0]));
            List<Object> content = new ArrayList<>();
            for (Object[] a : dated) content.add(a[1]);
            List<Map<String, Object>> tabs = new ArrayList<>(), banners = new ArrayList<>();
            for (Category c : cat.categories) tabs.add(obj("title", c.title, "cid", c.cid));
            for (Map<String, String> bn : cat.banners) banners.add(obj("image", url(base, bn.get("image")), "scheme", bn.get("scheme")));
            Map<String, Object> setting = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : cat.appSetting.entrySet()) setting.put(e.getKey(), url(base, e.getValue()));
            return obj("code", "HomepageOkay", "data", obj("categoryList", tabs, "nextPage", next(content, page),
                    "total", String.valueOf(cat.products.size()), "appSetting", setting, "bannerList", banners, "content", slice(content, page)));
        }
        if (get && p.startsWith("/v1.2/series/")) {
            Series s = series(last);
            List<Map<String, Object>> data = new ArrayList<>();
            if (s == null) return obj("code", "SeriesNotFound", "message", "专辑不存在", "products", obj("nextPage", "", "data", data));
            List<Product> list = filter(cat.products, x -> s.id.equals(x.series));
            for (Product x : slice(list, page)) {
                data.add(obj("id", x.id, "num_iid", x.id, "name", x.title, "images", url(base, x.images.get(0)), "sales", String.valueOf(x.sales),
                        "couponAmount", money(x.coupon), "productInfo", obj("price", money(x.price - x.coupon), "reserve_price", money(x.price))));
            }
            return obj("code", "SeriesOkay", "name", s.name, "products", obj("nextPage", next(list, page), "data", data));
        }
        if (get && p.equals("/v1.4/gadget/search_bar_slogan")) {
            return obj("code", "SearchBarSloganOkay", "data", obj("duration", cat.slogans.duration, "slogan", cat.slogans.slogan));
        }
        if (get && p.equals("/v1.4/web-category/product/list")) {
            Category c = category(q.get("cid"));
            if (c == null) return say("CategoryNotFound", "分类不存在");
            List<Product> list = sorted(filter(cat.products, x -> in(x, c)), q.get("px"));
            return obj("code", "CategoryProductOkay", "data", obj("nextPage", next(list, page),
                    "category", obj("cid", c.cid, "title", c.title), "content", entries(slice(list, page), base)));
        }
        if (get && p.startsWith("/v1.4/homepage/category/")) {
            Category c = "9527".equals(last) ? null : category(last);
            if (c == null && !"9527".equals(last)) return say("CategoryNotFound", "分类不存在");
            List<Object> content = new ArrayList<>();
            for (Series s : cat.series) if (c != null && s.cid.equals(c.cid)) content.add(seriesEntry(s, base));
            content.addAll(entries(sorted(filter(cat.products, x -> c == null || in(x, c)), c == null ? "latest" : q.get("px")), base));
            Map<String, Object> data = obj("nextPage", next(content, page), "sortField", sortName(q.get("px")),
                    "bannerMark", c != null && c.banner != null, "categoryList", c == null ? new ArrayList<>() : groups(c, base),
                    "content", slice(content, page));
            if (c != null && c.banner != null) data.put("banner", obj("image", url(base, c.banner.image), "scheme", seriesScheme(series(c.banner.series))));
            // SecondFragment reads "data", act/SearchResultActivity reads "content" of the same answer.
            return obj("code", "Okay", "data", data, "content", obj("nextPage", next(content, page), "data", slice(content, page)));
        }
        if (get && (p.equals("/v1.4/baoyou9.9") || p.equals("/v1.4/baoyou19.9"))) {
            boolean nine = p.endsWith("9.9") && !p.endsWith("19.9");
            List<Product> list = sorted(filter(cat.products, x -> x.baoyou
                    && (nine ? x.price - x.coupon <= 9.9 : x.price - x.coupon > 9.9 && x.price - x.coupon <= 19.9)), q.get("px"));
            return obj("code", "BaoyouListOkay", "data", obj("nextPage", next(list, page), "content", entries(slice(list, page), base)));
        }
        if (get && p.equals("/v1.4/recommend/product/list")) {
            List<Product> list = filter(cat.products, x -> x.coupon >= 20);
            list.sort(Comparator.comparingDouble((Product x) -> -x.coupon));
            return obj("code", "RecommendListOkay", "data", obj("nextPage", next(list, page), "content", entries(slice(list, page), base)));
        }
        if (get && p.equals("/v1.4/top/product/list")) {
            List<Product> list = sorted(cat.products, "sales");
            return obj("code", "TopListOkay", "data", obj("nextPage", next(list, page), "content", entries(slice(list, page), base)));
        }
        if (get && p.equals("/v1.4/category/list")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Category c : cat.categories) list.add(obj("cid", c.cid, "title", c.title, "image", url(base, c.image)));
            return obj("code", "FetchTopCategoryListOkay", "data", obj("categoryList", list));
        }
        if (get && p.startsWith("/v1.4/category/list/")) {
            Category c = null;
            for (Category x : cat.categories) if (x.cid.equals(last)) c = x;
            if (c == null) return say("CategoryNotFound", "分类不存在");
            Map<String, Object> data = obj("bannerMark", c.banner != null, "categoryList", groups(c, base));
            if (c.banner != null) data.put("banner", obj("image", url(base, c.banner.image), "scheme", seriesScheme(series(c.banner.series))));
            return obj("code", "FetchCategoryListOkay", "data", data);
        }
        if (get && p.equals("/v1.4/topic/list")) {
            List<Topic> topics = new ArrayList<>(cat.topics);
            topics.sort(Comparator.comparingInt((Topic t) -> -t.date));
            List<Map<String, Object>> items = new ArrayList<>();
            Map<String, Object> day = null;
            for (Topic t : topics) {
                String show = LocalDate.now().plusDays(t.date).format(SHOW);
                if (day == null || !show.equals(day.get("showDate"))) items.add(day = obj("showDate", show, "products", new ArrayList<>()));
                list(day, "products").add(obj("id", t.id, "name", t.name, "cover", url(base, t.cover), "scheme", "six320://ElementDetail?cid=" + t.id));
            }
            return obj("code", "TopicListOkay", "data", obj("items", items));
        }
        if (get && p.startsWith("/v1.4/topic/detail/")) {
            Topic t = null;
            for (Topic x : cat.topics) if (x.id.equals(last)) t = x;
            if (t == null) return obj("code", "TopicNotFound", "message", "专题不存在", "data", obj());
            if (t.products.isEmpty()) return obj("code", "TopicDetailEmpty", "data", obj("name", t.name, "scheme", seriesScheme(series(t.series))));
            List<Object> products = new ArrayList<>();
            for (String id : t.products) products.add(card(product(id), base));
            return obj("code", "TopicDetailOkay", "data", obj("name", t.name, "simpleMark", t.simple, "backGroudImage", url(base, t.background),
                    "article", t.article, "productTitle", t.productTitle, "products", products));
        }
        if (get && p.equals("/v1.4/homepage/promotion")) {
            if (cat.promotion == null) return say("PromotionEmpty", "暂无活动");
            return obj("code", "PromotionOkay", "data", obj("promotion", obj("image", url(base, cat.promotion.get("image")), "scheme", cat.promotion.get("scheme"))));
        }
        if (get && p.startsWith("/v1.4/product/")) {
            Product x = product(last);
            if (x == null) return say("ProductNotFound", "商品不存在或已下架");
            if (u != null) {
                u.hist.remove(x.id);
                u.hist.put(x.id, LocalDate.now());
            }
            LocalDate start = LocalDate.now().plusDays(x.couponStart), end = LocalDate.now().plusDays(x.couponEnd);
            List<String> images = new ArrayList<>(), content = new ArrayList<>();
            for (String s : x.images) images.add(url(base, s));
            for (String s : x.content) content.add(url(base, s));
            Map<String, Object> data = card(x, base);
            data.putAll(obj("images", images, "content", content, "isBaoyou", x.baoyou, "couponTimeMark", true,
                    "couponTime", obj("start", start.toString(), "end", end.toString(), "diff", (int) ChronoUnit.DAYS.between(LocalDate.now(), end)),
                    "favourite", u != null && u.fav.containsKey(x.id)));
            return obj("code", "ProductDetailOkay", "data", data);
        }
        if (post && p.equals("/v1.4/share")) {
            Product x = product(str(b, "data"));
            if (x == null) return say("ProductNotFound", "商品不存在或已下架");
            return obj("code", "ShareOkay", "data", obj("title", x.title, "text", "券后价 ¥" + money(x.price - x.coupon) + ",领券立减 ¥" + money(x.coupon),
                    "image", url(base, x.images.get(0)), "url", base + "coupon/" + x.id));
        }
        if (get && p.equals("/v1/exchange/goods")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : cat.exchangeGoods) {
                list.add(obj("id", g.id, "name", g.name, "img", url(base, g.img), "pointNeeded", String.valueOf(g.pointNeeded),
                        "bindingMethod", g.bindingMethod, "stock", String.valueOf(g.stock)));
            }
            return obj("code", "exchangeGoodsListFetchOkay", "exchangeGoodsList", list);
        }
        if (post && p.equals("/api/comment")) {
            String article = str(b, "article");
            if (article == null || article.trim().isEmpty()) return say("commentEmpty", "请填写反馈内容");
            comments.add(obj("userId", u == null ? null : u.id, "article", article, "date", LocalDate.now().toString()));
            return say("commentAddedOkay", "感谢您的反馈");
        }
        // ---- accounts ----
        if (post && (p.equals("/v1/user/fetch/verify-code") || p.equals("/v1/bind/code"))) {
            String mobile = str(b, "mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return say("MobileInvalid", "手机号码格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000)), codeToken = UUID.randomUUID().toString();
            // Unlike a real SMS gateway, which delivers the code to the phone as a text message,
            // this stub sends nothing. It keeps only the newest code per number, so a later
            // request replaces an earlier one. That code is read back through lastCode, and
            // checkCode removes it after one correct use.
            codes.put(mobile, code);
            return p.equals("/v1/bind/code") ? obj("code", "BindingCodeOkay", "message", "验证码已发送", "data", obj("codeToken", codeToken))
                    : obj("code", "Okay", "message", "验证码已发送", "result", obj("token", codeToken), "data", obj("token", codeToken));
        }
        if (post && p.equals("/v1/user/login")) {
            String mobile = str(b, "mobile");
            if (!checkCode(mobile, str(b, "verifyCode"))) return say("VerifyCodeWrong", "验证码错误或已过期");
            User x = byPhone.get(mobile);
            if (x == null) {
                x = newUser("用户" + mobile.substring(7));
                x.phone = mobile;
                byPhone.put(mobile, x);
            }
            String token = session(x);
            return obj("code", "Okay", "message", "登录成功", "result", obj("token", token, "userId", x.id), "data", account(x, token));
        }
        if (post && p.startsWith("/v1.4/user/") && p.endsWith("_login")) {
            JsonObject d = platform(str(b, "data"));
            if (d == null) return say("PlatformDataInvalid", "授权信息无效");
            String key = last + ":" + str(d, "userID");
            User x = byPlatform.get(key);
            if (x == null) {
                x = newUser(str(d, "nickname") == null ? "新用户" : str(d, "nickname"));
                if (last.equals("wechat_login")) x.wechat = str(d, "userID");
                byPlatform.put(key, x);
            }
            String token = session(x);
            return obj("code", "PlatformLoginOkay", "message", "登录成功", "data", account(x, token));
        }
        // ---- everything below needs a signed-in user ----
        boolean mine = p.equals("/v1/sign") || p.equals("/v1/exchange/my/goods") || p.startsWith("/v1.4/user/")
                || p.startsWith("/v1/i/want") || p.equals("/v1/exchange/binding") || p.startsWith("/v1/bind/") || p.equals("/v1/user/bind/taobao");
        if (u == null && get && p.equals("/v1/mypoint")) return obj("point", "0", "sequent_signed_days", "0", "signed", 1);
        if (u == null && mine) {
            return obj("code", "NotLoggedIn", "message", "请先登录", "data", obj("text", "请先登录"), "myGoodsRecords", new ArrayList<>());
        }
        if (get && p.equals("/v1/mypoint")) {
            boolean today = LocalDate.now().equals(u.signed), streak = today || LocalDate.now().minusDays(1).equals(u.signed);
            return obj("point", String.valueOf(u.points), "sequent_signed_days", String.valueOf(streak ? u.days : 0), "signed", today ? 0 : 1);
        }
        if (get && p.equals("/v1/sign")) {
            if (LocalDate.now().equals(u.signed)) return say("signedAlready", "今天已经签到过了");
            u.days = LocalDate.now().minusDays(1).equals(u.signed) ? u.days + 1 : 1;
            u.signed = LocalDate.now();
            u.points += 10;
            return say("signedOkay", "签到成功,积分+10,已连续签到" + u.days + "天");
        }
        if (p.startsWith("/v1.4/user/favourite") || p.startsWith("/v1.4/user/history")) {
            LinkedHashMap<String, LocalDate> kept = p.startsWith("/v1.4/user/favourite") ? u.fav : u.hist;
            String what = kept == u.fav ? "Favourite" : "History";
            if (get && (p.equals("/v1.4/user/favourite") || p.equals("/v1.4/user/history"))) {
                return obj("code", what + "ListOkay", "data", obj("items", days(kept, base)));
            }
            if (post && kept == u.fav) {
                if (product(last) == null) return say("ProductNotFound", "商品不存在或已下架");
                u.fav.remove(last);
                u.fav.put(last, LocalDate.now());
                return obj("code", "FavouriteAddOkay", "message", "收藏成功", "data", obj("text", "收藏成功"));
            }
            if (del) return kept.remove(last) == null ? say(what + "NotFound", "没有这条记录") : say(what + "RemoveOkay", "已删除");
        }
        if (get && p.equals("/v1/exchange/my/goods")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Record r : u.records) {
                list.add(0, obj("recordId", r.recordId, "goodsId", r.goodsId, "name", r.name, "img", url(base, r.img),
                        "rawStatus", r.mobile == null ? "1" : "2", "status", r.mobile == null ? "待绑定充值手机号" : "已提交,24小时内到账",
                        "bindingMessage", r.mobile == null ? "点击绑定手机号" : "充值号码 " + r.mobile));
            }
            return obj("code", "success", "myGoodsRecords", list);
        }
        if (post && p.equals("/v1/i/want/to/exchange")) {
            Goods g = null;
            for (Goods x : cat.exchangeGoods) if (x.id.equals(str(b, "goodsId"))) g = x;
            if (g == null) return say("GoodsNotFound", "该商品不存在");
            if (g.stock <= 0) return say("OutOfStock", "该商品已兑完");
            if (u.points < g.pointNeeded) return say("PointNotEnough", "积分不足,还需" + (g.pointNeeded - u.points) + "积分");
            u.points -= g.pointNeeded;
            g.stock--;
            Record r = new Record();
            r.recordId = String.valueOf(nextRecord++);
            r.goodsId = g.id;
            r.name = g.name;
            r.img = g.img;
            u.records.add(r);
            return obj("code", "success", "message", "兑换成功,请绑定充值手机号", "recordId", r.recordId);
        }
        if (post && p.equals("/v1/exchange/binding")) {
            Record r = null;
            for (Record x : u.records) if (x.recordId.equals(str(b, "recordId"))) r = x;
            String mobile = str(b, "bindingMessage");
            if (r == null) return say("RecordNotFound", "兑换记录不存在");
            if (r.mobile != null) return say("RecordBound", "该记录已绑定 " + r.mobile);
            if (mobile == null || !mobile.matches("1\\d{10}")) return say("MobileInvalid", "手机号码格式不正确");
            r.mobile = mobile;
            return say("success", "绑定成功,话费将在24小时内到账");
        }
        if (post && p.equals("/v1/user/bind/taobao")) {
            u.taobao = str(b, "openId");
            return say("BindTaobaoOkay", "淘宝账号已绑定");
        }
        if (post && p.equals("/v1/bind/wechat")) {
            JsonObject d = platform(str(b, "data"));
            if (d == null) return say("PlatformDataInvalid", "授权信息无效");
            String key = "wechat_login:" + str(d, "userID");
            if (byPlatform.containsKey(key) && byPlatform.get(key) != u) return say("WechatBoundElsewhere", "该微信已绑定其他账号");
            u.wechat = str(d, "userID");
            byPlatform.put(key, u);
            return obj("code", "BindWechatOkay", "message", "微信绑定成功", "data", account(u, tokenOf(u)));
        }
        if (post && p.equals("/v1/bind/mobile")) {
            String mobile = str(b, "mobile");
            if (!checkCode(mobile, str(b, "verifyCode"))) return say("VerifyCodeWrong", "验证码错误或已过期");
            if (byPhone.containsKey(mobile) && byPhone.get(mobile) != u) return say("MobileBoundElsewhere", "该手机号已绑定其他账号");
            if (u.phone != null) byPhone.remove(u.phone);
            u.phone = mobile;
            byPhone.put(mobile, u);
            return obj("code", "BindMobileOkay", "message", "手机号绑定成功", "data", account(u, tokenOf(u)));
        }
        return null;
    }

    /** Keyword search over titles; sort from sf, qt or px; filters tianmao, pf, pt (and cid). */
    static Object search(Map<String, String> q, int page, String base) {
        String kw = q.get("q") == null ? "" : q.get("q").trim(), sort = q.containsKey("sf") ? q.get("sf") : q.containsKey("qt") ? q.get("qt") : q.get("px");
        for (Topic t : cat.topics) if (t.name.equals(kw)) return obj("code", "SearchRedirectOkay", "data", obj("nextPage", "", "scheme", "six320://ElementDetail?cid=" + t.id));
        for (Series s : cat.series) if (s.name.equals(kw)) return obj("code", "SearchRedirectOkay", "data", obj("nextPage", "", "scheme", seriesScheme(s)));
        int tmall = num(q.get("tianmao"), 0), from = num(q.get("pf"), 0), to = num(q.get("pt"), 0);
        Category c = category(q.get("cid"));
        List<Product> list = sorted(filter(cat.products, x -> {
            double price = x.price - x.coupon;
            for (String word : kw.split("\\s+")) if (!x.title.contains(word)) return false;
            return (tmall != 1 || x.tmall) && (from <= 0 || price >= from) && (to <= 0 || price <= to) && (c == null || in(x, c));
        }), sort);
        String code = "SearchProductOkay", memo = null;
        if (list.isEmpty()) {
            code = "RecommendProductOkay";
            memo = "没有找到“" + kw + "”相关的宝贝,为你推荐热卖好物";
            list = sorted(cat.products, "sales");
        }
        return obj("code", code, "data", obj("nextPage", next(list, page), "sortField", sortName(sort), "memo", memo, "content", entries(slice(list, page), base)));
    }

    // ---- users ----
    static User who(String token, String userId) {
        User x = token == null ? null : tokens.get(token);
        return x != null && (userId == null || userId.equals(x.id)) ? x : null;
    }

    static User newUser(String nick) {
        User x = new User();
        x.id = String.valueOf(nextUser++);
        x.nick = nick;
        return x;
    }

    static String session(User x) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, x);
        return token;
    }

    static String tokenOf(User x) {
        for (Map.Entry<String, User> e : tokens.entrySet()) if (e.getValue() == x) return e.getKey();
        return session(x);
    }

    static boolean checkCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    /** The platform's exported account data (a JSON string with "userID" or "userId", and "nickname"), or null. */
    static JsonObject platform(String data) {
        try {
            JsonObject d = GSON.fromJson(data, JsonObject.class);
            if (d != null && !d.has("userID") && d.has("userId")) d.add("userID", d.get("userId"));
            return d != null && str(d, "userID") != null ? d : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Map<String, Object> account(User x, String token) {
        return obj("token", token, "userId", x.id, "nickName", x.nick, "mobileNo", x.phone, "point", String.valueOf(x.points),
                "cash", "0", "bindMobileNo", x.phone != null && x.wechat != null);
    }

    // ---- catalogue helpers ----
    static Product product(String id) {
        for (Product x : cat.products) if (x.id.equals(id)) return x;
        return null;
    }

    static Series series(String id) {
        for (Series s : cat.series) if (s.id.equals(id)) return s;
        return null;
    }

    /** A top category or a sub-category by id. */
    static Category category(String cid) {
        for (Category c : cat.categories) {
            if (c.cid.equals(cid)) return c;
            for (Category s : c.children) if (s.cid.equals(cid)) return s;
        }
        return null;
    }

    static boolean in(Product x, Category c) {
        if (x.cid.equals(c.cid)) return true;
        for (Category s : c.children) if (x.cid.equals(s.cid)) return true;
        return false;
    }

    static List<Map<String, Object>> groups(Category c, String base) {
        List<Map<String, Object>> children = new ArrayList<>();
        for (Category s : c.children) children.add(obj("cid", s.cid, "title", s.title, "image", url(base, s.image), "scheme", "six320://Category?cid=" + s.cid));
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(obj("title", c.title, "children", children));
        return groups;
    }

    static String seriesScheme(Series s) {
        try {
            return s == null ? null : "six320://Series?seriesId=" + s.id + "&keyword=" + URLEncoder.encode(s.name, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static List<Product> filter(List<Product> all, Predicate<Product> keep) {
        List<Product> list = new ArrayList<>();
        for (Product x : all) if (keep.test(x)) list.add(x);
        return list;
    }

    /** Sort keys the callers send: sales/sell, price, preferential_rate, latest; anything else keeps the catalogue order. */
    static List<Product> sorted(List<Product> all, String sort) {
        List<Product> list = new ArrayList<>(all);
        String s = sort == null ? "" : sort;
        if (s.equals("sales") || s.equals("sell")) list.sort(Comparator.comparingInt((Product x) -> -x.sales));
        if (s.equals("price")) list.sort(Comparator.comparingDouble((Product x) -> x.price - x.coupon));
        if (s.equals("preferential_rate")) list.sort(Comparator.comparingDouble((Product x) -> -x.coupon / x.price));
        if (s.equals("latest")) list.sort(Comparator.comparingInt((Product x) -> -x.added));
        return list;
    }

    static String sortName(String sort) {
        return "sell".equals(sort) ? "sales" : "sales".equals(sort) || "price".equals(sort) || "preferential_rate".equals(sort) ? sort : "complex";
    }

    static <T> List<T> slice(List<T> all, int page) {
        return all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE));
    }

    static String next(List<?> all, int page) {
        return page * PAGE < all.size() ? String.valueOf(page + 1) : "";
    }

    /** A product as the list beans read it (detail of a content entry). */
    static Map<String, Object> card(Product x, String base) {
        return obj("taobaoProductId", x.id, "image", url(base, x.images.get(0)), "scheme", "six320://ProductDetails?productId=" + x.id,
                "title", x.title, "sales", String.valueOf(x.sales), "productPrice", money(x.price - x.coupon), "productOriginalPrice", money(x.price),
                "introduce", x.introduce, "isVideo", false, "isTmall", x.tmall, "isMiaosha", false, "isPinpai", false, "isTrans", false,
                "isHaitao", false, "couponPrice", money(x.coupon), "couponLink", base + "coupon/" + x.id, "tips", x.tips);
    }

    static Map<String, Object> entry(Product x, String base) {
        return obj("type", "product", "detail", card(x, base));
    }

    static List<Object> entries(List<Product> list, String base) {
        List<Object> out = new ArrayList<>();
        for (Product x : list) out.add(entry(x, base));
        return out;
    }

    static Map<String, Object> topicEntry(String image, String scheme, String title, String base) {
        return obj("type", "topic", "detail", obj("image", url(base, image), "scheme", scheme, "title", title));
    }

    static Map<String, Object> seriesEntry(Series s, String base) {
        return topicEntry(s.image, seriesScheme(s), s.name, base);
    }

    static Map<String, Object> subscribe(Product x, String base) {
        return obj("productImage", url(base, x.images.get(0)), "productSubTitle", x.title, "productPrice", money(x.price - x.coupon), "taobaoProductId", x.id);
    }

    /** Favourites or history grouped by day, newest first. */
    static List<Map<String, Object>> days(LinkedHashMap<String, LocalDate> kept, String base) {
        List<Map.Entry<String, LocalDate>> list = new ArrayList<>(kept.entrySet());
        Collections.reverse(list);
        List<Map<String, Object>> days = new ArrayList<>();
        Map<String, Object> day = null;
        for (Map.Entry<String, LocalDate> e : list) {
            Product x = product(e.getKey());
            String show = e.getValue().format(DAY);
            if (day == null || !show.equals(day.get("showDate"))) days.add(day = obj("showDate", show, "items", new ArrayList<>()));
            LocalDate end = LocalDate.now().plusDays(x.couponEnd);
            list(day, "items").add(obj("proudctId", x.id, "status", end.isBefore(LocalDate.now()) ? "0" : "1", "image", url(base, x.images.get(0)),
                    "title", x.title, "couponPrice", money(x.coupon), "price", money(x.price - x.coupon), "orgPrice", money(x.price), "expire", end.toString()));
        }
        return days;
    }

    // ---- plumbing ----
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String key) {
        return (List<Object>) m.get(key);
    }

    static Map<String, Object> say(String code, String message) {
        return obj("code", code, "message", message);
    }

    static String url(String base, String path) {
        return path == null || path.startsWith("http") ? path : base + path;
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static int num(String s, int otherwise) {
        try {
            return s == null ? otherwise : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Query parameters; the first of repeated names wins (ApiClient.search puts a raw query before its named ones). */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                if (!q.containsKey(key)) q.put(key, URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
        return q;
    }

    static JsonObject body(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        try {
            return GSON.fromJson(buf.toString("UTF-8"), JsonObject.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
