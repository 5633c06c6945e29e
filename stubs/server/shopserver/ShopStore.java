/*
 * Stand-in for the shop's server, which can't be had here: its store, kept in memory and loaded
 * from shop-data.json, and the endpoints the app calls, each computed from the store and the
 * request and answered in the shape of the model its callers parse (com.solranix.xiuyue.modle).
 * Links in answers are built from the request's Host, so pictures and the apk come from here.
 */
package shopserver;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopStore {
    static class Data {
        int versionCode;
        String apk;
        String servicePhone;
        int signPoints;
        int registerPoints;
        List<String> carousel;
        List<Category> categories;
        List<Goods> goods;
        List<ExcGoods> exchange;
        List<User> users;
    }

    static class Category {
        int id;
        String name;
        List<Type> types;
    }

    static class Type {
        int goodsTypeTwoId;
        String goodsTypeTwoName;
        String image;
    }

    static class Goods {
        int goodsId;
        String goodsName;
        double goodsPrice;
        double unitCost;
        int monsales;
        int sourceId;
        int goodsTypeOneId;
        int goodsTypeTwoId;
        String photo;
        String added;
        boolean tomorrow;
    }

    static class ExcGoods {
        int excGoodsId;
        String excGoodsName;
        int excGoodsPrice;
        int excIntgral;
        String photo;
        int excGoodsNum;
    }

    static class User {
        int uid;
        String phone;
        String password;
        String username;
        String grade;
        String image;
        int integral;
        List<CartItem> cart = new ArrayList<CartItem>();
        List<Integer> favourites = new ArrayList<Integer>();
        List<Address> addresses = new ArrayList<Address>();
        List<String> signs = new ArrayList<String>();
        List<Entry> revenue = new ArrayList<Entry>();
        List<Entry> expenditure = new ArrayList<Entry>();
    }

    static class CartItem {
        int goodsId;
        int count;
    }

    static class Address {
        int addId;
        String addName;
        String addPhone;
        String area;
        String postcodes;
        String street;
        int isDefualt;
    }

    static class Entry {
        String signdate;
        int revenueIntegration;
    }

    private static final String[] USER_ENDPOINTS = {"appsign.action", "updatepass.action", "updatephone.action",
            "getinfor.action", "updatenick.action", "updateimage.action", "getinter.action", "selectadd.action",
            "addAdd.action", "updateAdd.action", "deleteAdd.action", "selectcoll.action", "deletecollection.action",
            "selectcart.action", "updatePcIntegraToGodos.action"};

    private final SecureRandom random = new SecureRandom();
    private Data data;
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private int uploadCount;

    ShopStore() {
        load();
    }

    synchronized void load() {
        try (Reader in = new InputStreamReader(resource("/shop-data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("shop-data.json is not on the class path", e);
        }
        codes.clear();
        uploads.clear();
    }

    synchronized void setVersionCode(int versionCode) {
        data.versionCode = versionCode;
    }

    synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** An uploaded picture, or a file shipped beside the data file; null if neither. */
    synchronized byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        if (name.contains("/") || name.contains("..")) {
            return null;
        }
        InputStream in = ShopStore.class.getResourceAsStream("/shop-files/" + name);
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = stream.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The goods' own page, the web link the lists hand to the web view. */
    synchronized String goodsPage(String id) {
        Goods g = goods(id);
        return g == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + g.goodsName + "</title></head><body><h1>"
                + g.goodsName + "</h1><p>¥" + g.goodsPrice + "（原价 ¥" + g.unitCost + "，月销 " + g.monsales
                + "）</p></body></html>";
    }

    /** The answer of an endpoint (an object Gson writes as JSON), or null for an unknown one. */
    synchronized Object answer(String endpoint, Map<String, String> p, Map<String, byte[]> files,
            Map<String, String> fileNames, String base) {
        User user = null;
        if (Arrays.asList(USER_ENDPOINTS).contains(endpoint)) {
            user = user(p.get("uid"));
            if (user == null) {
                return answer(1, "用户不存在，请重新登录", null);
            }
        }
        try {
            return endpoint(endpoint, p, files, fileNames, base, user);
        } catch (NumberFormatException e) {
            return answer(1, "参数错误：" + e.getMessage(), null);
        }
    }

    private Object endpoint(String endpoint, Map<String, String> p, Map<String, byte[]> files,
            Map<String, String> fileNames, String base, User user) {
        switch (endpoint) {
            case "updateApk.action": {
                Map<String, Object> version = new LinkedHashMap<String, Object>();
                version.put("versionCode", data.versionCode);
                version.put("apk", base + "/files/" + data.apk);
                return answer(0, "查询成功", version);
            }
            case "carousel.action": {
                List<Object> pictures = new ArrayList<Object>();
                for (String picture : data.carousel) {
                    pictures.add(map("image", base + "/files/" + picture));
                }
                return answer(0, "查询成功", pictures);
            }
            case "selection.action":
                return answer(0, "查询成功", map("list", goodsJson(page(selection(p), p.get("pageNo"), p.get("pageSize")), base)));
            case "tomorrow.action": {
                List<Goods> tomorrow = new ArrayList<Goods>();
                for (Goods g : data.goods) {
                    if (g.tomorrow) {
                        tomorrow.add(g);
                    }
                }
                return answer(0, "查询成功", goodsJson(page(tomorrow, p.get("page"), p.get("pageSize")), base));
            }
            case "findGoodsTypeTwoByOneId.action":
                for (Category c : data.categories) {
                    if (String.valueOf(c.id).equals(p.get("goodsTypeOneId"))) {
                        List<Object> types = new ArrayList<Object>();
                        for (Type t : c.types) {
                            types.add(map("goodsTypeTwoId", t.goodsTypeTwoId, "goodsTypeTwoName", t.goodsTypeTwoName,
                                    "image", base + "/files/" + t.image));
                        }
                        return answer(0, "查询成功", types);
                    }
                }
                return answer(1, "没有这个分类", null);
            case "appsign.action": {
                String now = now();
                for (String day : user.signs) {
                    if (day.startsWith(now.substring(0, 10))) {
                        return answer(1, "今天已经签过到了", null);
                    }
                }
                user.signs.add(now);
                earn(user, now, data.signPoints);
                List<Object> days = new ArrayList<Object>();
                for (String day : user.signs) {
                    days.add(map("signdate", day));
                }
                return answer(0, "签到成功", map("riqi", days, "jifen", data.signPoints));
            }
            case "login.action": {
                User u = byPhone(p.get("phone"));
                if (u == null) {
                    return answer(1, "该手机号还没有注册", null);
                }
                if (!u.password.equals(p.get("password"))) {
                    return answer(1, "密码错误", null);
                }
                return answer(0, "登录成功", map("uid", u.uid));
            }
            case "verification.action": {
                String phone = p.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return answer(1, "手机号格式不正确", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[shop server] SMS to " + phone + ": 您的验证码是 " + code);
                return answer(0, "验证码已发送", null);
            }
            case "regist.action": {
                String phone = p.get("phone");
                if (byPhone(phone) != null) {
                    return answer(1, "该手机号已经注册", null);
                }
                if (!useCode(phone, p.get("vercode"))) {
                    return answer(1, "验证码错误", null);
                }
                User u = new User();
                for (User other : data.users) {
                    u.uid = Math.max(u.uid, other.uid);
                }
                u.uid++;
                u.phone = phone;
                u.password = p.get("password");
                u.username = "秀阅" + phone.substring(phone.length() - 4);
                u.grade = "V1";
                u.image = "avatar.png";
                earn(u, now(), data.registerPoints);
                data.users.add(u);
                return answer(0, "注册成功，请登录", null);
            }
            case "forgetpass.action": {
                User u = byPhone(p.get("phone"));
                if (u == null) {
                    return answer(1, "该手机号还没有注册", null);
                }
                if (!useCode(u.phone, p.get("vercode"))) {
                    return answer(1, "验证码错误", null);
                }
                u.password = p.get("password");
                return answer(0, "密码已重置，请重新登录", null);
            }
            case "updatepass.action":
                if (!user.phone.equals(p.get("phone"))) {
                    return answer(1, "手机号与当前账号不符", null);
                }
                if (!useCode(user.phone, p.get("vercode"))) {
                    return answer(1, "验证码错误", null);
                }
                user.password = p.get("password");
                return answer(0, "修改密码成功", null);
            case "updatephone.action": {
                String phone = p.get("phone");
                User owner = byPhone(phone);
                if (owner != null && owner != user) {
                    return answer(1, "该手机号已被其他账号使用", null);
                }
                if (!useCode(phone, p.get("vercode"))) {
                    return answer(1, "验证码错误", null);
                }
                user.phone = phone;
                return answer(0, "修改手机号成功", null);
            }
            case "getinfor.action":
                return answer(0, "查询成功", map("image", base + "/files/" + user.image, "username", user.username,
                        "phone", user.phone, "grade", user.grade, "integral", user.integral));
            case "updatenick.action": {
                String name = p.get("username");
                if (name == null || name.trim().isEmpty()) {
                    return answer(1, "昵称不能为空", null);
                }
                user.username = name.trim();
                return answer(0, "修改昵称成功", null);
            }
            case "updateimage.action": {
                byte[] picture = files.get("upload");
                if (picture == null || picture.length == 0) {
                    return answer(1, "没有收到头像图片", null);
                }
                String fileName = fileNames.get("upload");
                String name = "avatar-" + user.uid + "-" + (++uploadCount)
                        + (fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".png");
                uploads.put(name, picture);
                user.image = name;
                return answer(0, "修改头像成功", null);
            }
            case "getinter.action": {
                List<Entry> all = new ArrayList<Entry>(user.revenue);
                all.addAll(user.expenditure);
                all.sort(Comparator.comparing((Entry e) -> e.signdate));
                return answer(0, "查询成功", map("integral", user.integral, "integrals", all,
                        "Revenue", user.revenue, "Expenditure", user.expenditure));
            }
            case "selectadd.action":
                return answer(0, "查询成功", user.addresses);
            case "addAdd.action":
            case "updateAdd.action": {
                Address a = null;
                if (endpoint.equals("addAdd.action")) {
                    a = new Address();
                    for (User u : data.users) {
                        for (Address other : u.addresses) {
                            a.addId = Math.max(a.addId, other.addId);
                        }
                    }
                    a.addId++;
                } else {
                    a = address(user, p.get("addId"));
                    if (a == null) {
                        return answer(1, "没有这个地址", null);
                    }
                }
                if (blank(p.get("addName")) || blank(p.get("addPhone")) || blank(p.get("area")) || blank(p.get("street"))) {
                    return answer(1, "请填写完整的收货信息", null);
                }
                a.addName = p.get("addName");
                a.addPhone = p.get("addPhone");
                a.area = p.get("area");
                a.postcodes = p.get("postcodes");
                a.street = p.get("street");
                a.isDefualt = "1".equals(p.get("isDefualt")) ? 1 : 0;
                for (Address other : user.addresses) {
                    if (a.isDefualt == 1 && other != a) {
                        other.isDefualt = 0;
                    }
                }
                if (!user.addresses.contains(a)) {
                    user.addresses.add(a);
                }
                return answer(0, "保存成功", null);
            }
            case "deleteAdd.action": {
                Address a = address(user, p.get("addId"));
                if (a == null) {
                    return answer(1, "没有这个地址", null);
                }
                user.addresses.remove(a);
                return answer(0, "删除成功", null);
            }
            case "selectcoll.action": {
                List<Goods> favourites = new ArrayList<Goods>();
                for (Integer id : user.favourites) {
                    favourites.add(goods(String.valueOf(id)));
                }
                return answer(0, "查询成功", goodsJson(favourites, base));
            }
            case "deletecollection.action": {
                int before = user.favourites.size();
                for (Iterator<Integer> it = user.favourites.iterator(); it.hasNext(); ) {
                    if (Arrays.asList(String.valueOf(p.get("gid")).split(",")).contains(String.valueOf(it.next()))) {
                        it.remove();
                    }
                }
                return before == user.favourites.size() ? answer(1, "没有要删除的收藏", null) : answer(0, "删除成功", null);
            }
            case "selectcart.action": {
                List<Goods> goods = new ArrayList<Goods>();
                List<Object> cart = new ArrayList<Object>();
                for (CartItem item : user.cart) {
                    goods.add(goods(String.valueOf(item.goodsId)));
                    cart.add(map("count", item.count));
                }
                return answer(0, "查询成功", map("goods", goodsJson(goods, base), "cart", cart));
            }
            case "searchAllExchangegoods.action": {
                List<Object> list = new ArrayList<Object>();
                for (ExcGoods e : data.exchange) {
                    list.add(map("excGoodsId", e.excGoodsId, "excGoodsName", e.excGoodsName, "excGoodsPrice", e.excGoodsPrice,
                            "excIntgral", e.excIntgral, "photoWebLink", base + "/files/" + e.photo, "excGoodsNum", e.excGoodsNum));
                }
                return answer(0, "查询成功", list);
            }
            case "updatePcIntegraToGodos.action":
                for (ExcGoods e : data.exchange) {
                    if (String.valueOf(e.excGoodsId).equals(p.get("gid"))) {
                        if (e.excGoodsNum <= 0) {
                            return answer(1, "该商品已经兑换完了", null);
                        }
                        if (user.integral < e.excIntgral) {
                            return answer(1, "积分不足，还差" + (e.excIntgral - user.integral) + "积分", null);
                        }
                        e.excGoodsNum--;
                        user.integral -= e.excIntgral;
                        user.expenditure.add(entry(now(), e.excIntgral));
                        // The app dials the last ten characters of this message.
                        return answer(0, "兑换成功，请联系客服领取，客服电话：" + data.servicePhone, null);
                    }
                }
                return answer(1, "没有这个兑换商品", null);
            case "footmark.action": {
                List<Goods> goods = new ArrayList<Goods>();
                for (String id : String.valueOf(p.get("gid")).split(",")) {
                    if (goods(id) != null) {
                        goods.add(goods(id));
                    }
                }
                return answer(0, "查询成功", goodsJson(goods, base));
            }
            default:
                return null;
        }
    }

    /** The goods selection.action filters, in the order asked for (store order by default). */
    private List<Goods> selection(Map<String, String> p) {
        int one = number(p, "GoodsTypeoneID");
        int two = number(p, "GoodsTypeTwoId");
        int source = number(p, "sourceId");
        double low = p.containsKey("LowPrice") ? Double.parseDouble(p.get("LowPrice")) : 0;
        double high = p.containsKey("HighPrice") ? Double.parseDouble(p.get("HighPrice")) : 0;
        String name = p.containsKey("goodsName") ? p.get("goodsName").trim().toLowerCase() : "-1";
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : data.goods) {
            if (!g.tomorrow && (one <= 0 || g.goodsTypeOneId == one) && (two <= 0 || g.goodsTypeTwoId == two)
                    && (source != 1 && source != 2 || g.sourceId == source) && g.goodsPrice >= low
                    && (high <= 0 || g.goodsPrice <= high) && ("-1".equals(name) || g.goodsName.toLowerCase().contains(name))) {
                list.add(g);
            }
        }
        if (number(p, "Newest") == 1) {
            list.sort(Comparator.comparing((Goods g) -> g.added).reversed());
        }
        int price = p.containsKey("PriceIncerase") ? number(p, "PriceIncerase") : -1;
        if (price == 0) {
            list.sort(Comparator.comparingDouble((Goods g) -> g.goodsPrice).reversed());
        } else if (price == 1) {
            list.sort(Comparator.comparingDouble((Goods g) -> g.goodsPrice));
        }
        return list;
    }

    /** Page pageNo (from 1) of pageSize items; past the end it is empty. */
    private static <T> List<T> page(List<T> list, String pageNo, String pageSize) {
        int size = Math.max(0, pageSize == null ? 10 : Integer.parseInt(pageSize.trim()));
        int from = (Math.max(1, pageNo == null ? 1 : Integer.parseInt(pageNo.trim())) - 1) * Math.max(1, size);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static int number(Map<String, String> p, String name) {
        return p.containsKey(name) ? Integer.parseInt(p.get(name).trim()) : 0;
    }

    private static List<Object> goodsJson(List<Goods> goods, String base) {
        List<Object> list = new ArrayList<Object>();
        for (Goods g : goods) {
            if (g != null) {
                list.add(map("goodsId", g.goodsId, "goodsName", g.goodsName, "goodsPrice", g.goodsPrice,
                        "unitCost", g.unitCost, "monsales", g.monsales, "sourceId", g.sourceId,
                        "photoUrl", base + "/files/" + g.photo, "weblinkurl", base + "/goods/" + g.goodsId));
            }
        }
        return list;
    }

    private Goods goods(String id) {
        for (Goods g : data.goods) {
            if (String.valueOf(g.goodsId).equals(id == null ? null : id.trim())) {
                return g;
            }
        }
        return null;
    }

    private User user(String uid) {
        for (User u : data.users) {
            if (String.valueOf(u.uid).equals(uid)) {
                return u;
            }
        }
        return null;
    }

    private User byPhone(String phone) {
        for (User u : data.users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private static Address address(User user, String addId) {
        for (Address a : user.addresses) {
            if (String.valueOf(a.addId).equals(addId)) {
                return a;
            }
        }
        return null;
    }

    /** Whether the code is the one issued for the phone; a right code is used up. */
    private boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static void earn(User user, String when, int points) {
        user.integral += points;
        user.revenue.add(entry(when, points));
    }

    private static Entry entry(String when, int points) {
        Entry e = new Entry();
        e.signdate = when;
        e.revenueIntegration = points;
        return e;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = ShopStore.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException(name + " not found");
        }
        return in;
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> answer = map("code", code, "msg", msg);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
