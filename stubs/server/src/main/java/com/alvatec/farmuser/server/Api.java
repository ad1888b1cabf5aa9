// Stand-in for the backend's business logic: every endpoint the app calls, computed from in-memory state.
package com.alvatec.farmuser.server;

import com.alvatec.farmuser.server.FarmServer.Fail;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.time.*;
import java.util.*;
import java.util.stream.Collectors;

/** The endpoints of POST api/&lt;method&gt; ({@link #call}) and POST Mobile/&lt;Controller&gt;/&lt;action&gt; ({@link #backend}). */
class Api extends Db {
    private final FarmServer srv;
    private final SecureRandom rnd = new SecureRandom();
    final Map<String, String> codes = new HashMap<>();          // phone or e-mail -> last verification code
    private final Map<String, Integer> tokens = new HashMap<>(); // access token -> user id
    private final Map<String, String> pwdTokens = new HashMap<>(); // register / find-password token -> account
    private final Map<String, String> bindTokens = new HashMap<>(); // WeChat bind token -> openid
    private final Map<String, int[]> deviceTokens = new HashMap<>(); // hub token -> {device id, user id}
    final List<Map<String, Object>> field = new ArrayList<>(); // the devices out in the field, by serial number
    private Map<String, Object> p = Map.of();
    int utcOffset; // the client's offset from UTC in seconds
    private Map<String, Object> me;

    private static final Set<String> PUBLIC = Set.of("getPublicKey", "login", "changePwd", "registerOne", "registerTwo",
            "registerThree", "findPwdTwo", "findPwdThree", "findPwdFour", "sendSmsCode", "sendEmailCode", "checkSmsCode",
            "checkEmailCode", "bindFirst", "bindSecond", "bindThird", "loginOrBindWeChat", "getChinaRegion", "getForeignRegion",
            "setLang");

    Api(FarmServer srv) {
        this.srv = srv;
        for (String k : List.of("roles", "crops", "varieties", "farming_cates", "goods_types", "machine_types", "specs"))
            for (Map<String, Object> r : seedList(k)) ins(k, r);
        field.addAll(seedList("catalog"));
    }

    // ---------------------------------------------------------------- helpers
    private int pi(String k) { return I(p.get(k)); }
    private long pl(String k) { return L(p.get(k)); }
    private double pd(String k) { return D(p.get(k)); }
    private String ps(String k) { return S(p.get(k)); }
    private boolean has(String k) { return p.get(k) != null && !S(p.get(k)).isEmpty(); }
    private static Fail fail(String msg) { return new Fail(1, msg); }
    private String dom() { return srv.domain(); }
    /** A stored file path as a full URL (a full URL stays as it is). */
    private String url(Object src) {
        String s = S(src);
        return s == null || s.isEmpty() || !s.startsWith("/") ? s : dom() + s;
    }
    private int uid() { return I(me.get("id")); }
    private int fid() {
        int f = I(me.get("farm_id"));
        if (f == 0 || member(f, uid()) == null) throw fail("Please select a farm first");
        return f;
    }
    private Map<String, Object> member(int farm, int user) {
        return one("members", m -> I(m.get("farm_id")) == farm && I(m.get("user_id")) == user);
    }
    private String nick(int user) {
        Map<String, Object> m = me == null ? null : member(I(me.get("farm_id")), user);
        Map<String, Object> u = find("users", user);
        return m != null ? S(m.get("farm_nickname")) : u == null ? null : S(u.get("nickname"));
    }
    private String avatar(int user) { Map<String, Object> u = find("users", user); return u == null ? null : url(u.get("image")); }
    /** A row of the current farm (or a shared row: no farm_id, or farm_id 0) by id. */
    private Map<String, Object> own(String table, Object id) {
        Map<String, Object> r = get(table, id);
        if (r.containsKey("farm_id") && I(r.get("farm_id")) != 0 && I(r.get("farm_id")) != fid()) throw fail(table + " " + id + " does not exist");
        return r;
    }
    /** The rows of the current farm and the shared ones (farm_id 0). */
    private List<Map<String, Object>> farmRows(String table) { int f = fid(); return q(table, r -> I(r.get("farm_id")) == f || I(r.get("farm_id")) == 0); }
    private String name(String table, Object id) { Map<String, Object> r = find(table, id); return r == null ? null : S(r.get("name")); }
    private void limit(String what, long count) {
        @SuppressWarnings("unchecked") Map<String, Object> l = (Map<String, Object>) ((Map<String, Object>) seed.get("limits")).get(S(me.get("personal_version")));
        if (l != null && l.get(what) != null && count >= L(l.get(what))) throw new Fail(440007, what);
    }

    // ---------------------------------------------------------------- dispatch
    Object call(String m, Map<String, Object> params, String token) {
        p = params;
        Integer u = token == null ? null : tokens.get(token.trim());
        me = u == null ? null : find("users", u);
        if (me == null && !PUBLIC.contains(m)) throw new Fail(440002, "token invalid");
        Object r = account(m, token);
        if (r == NONE) r = farm(m);
        if (r == NONE) r = device(m);
        if (r == NONE) r = board(m);
        if (r == NONE) r = plan(m);
        if (r == NONE) r = store(m);
        if (r == NONE) r = people(m);
        if (r == NONE) throw fail("unknown method " + m);
        return r;
    }

    private static final Object NONE = new Object();
    private static final Object OK = Map.of();

    // ---------------------------------------------------------------- account
    private Map<String, Object> userBy(String name) {
        if (name == null || name.isEmpty()) return null;
        return one("users", u -> name.equals(u.get("phone")) || name.equalsIgnoreCase(S(u.get("email"))) || name.equals(u.get("username")));
    }
    private String account() { return pi("type") == 2 || (!has("phone") && has("email")) ? ps("email") : ps("phone"); }
    private void issue(String key) {
        if (key == null || key.isEmpty()) throw fail("Please enter a phone number or e-mail");
        // The code is only kept in memory for check to compare against; no SMS or e-mail is sent,
        // so it reaches no phone or inbox.
        codes.put(key, String.format("%04d", rnd.nextInt(10000)));
    }
    private void check(String key, String code) {
        if (key == null || code == null || !code.equals(codes.get(key))) throw fail("Wrong verification code");
    }
    private String pw(String k) {
        String s = srv.decrypt(ps(k));
        if (s.length() < 6 || s.length() > 20) throw fail("The password must have 6 to 20 characters");
        return s;
    }
    private String newPw(String k) {
        String a = pw(k);
        if (has("repeat_password") && !a.equals(srv.decrypt(ps("repeat_password")))) throw fail("The passwords do not match");
        return a;
    }
    private Map<String, Object> tokenFor(Map<String, Object> u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, I(u.get("id")));
        return M("accessToken", t, "refreshToken", UUID.randomUUID().toString().replace("-", ""), "tokenType", "Bearer");
    }
    private Map<String, Object> newUser(String acc, String password) {
        if (userBy(acc) != null) throw fail("This account is already registered");
        boolean mail = acc.contains("@");
        return ins("users", M("phone", mail ? null : acc, "phone_prefix", mail ? null : Objects.requireNonNullElse(ps("phone_prefix"), "86"),
                "email", mail ? acc : null, "password", password, "nickname", acc, "company", "", "personal_version", "personal",
                "status", 1, "farm_id", 0));
    }

    private Object account(String m, String token) {
        switch (m) {
            case "getPublicKey": return M("public_key", srv.publicKeyPem());
            case "login": {
                Map<String, Object> u = userBy(ps("username"));
                if (u == null || !srv.decrypt(ps("password")).equals(u.get("password"))) throw fail("Wrong account or password");
                if (Boolean.TRUE.equals(u.get("must_change"))) throw new Fail(440006, "Please change your password on first login");
                return M("uid", u.get("id"), "tokenData", tokenFor(u));
            }
            case "changePwd": {
                Map<String, Object> u = userBy(ps("username"));
                if (u == null || !srv.decrypt(ps("old_password")).equals(u.get("password"))) throw fail("Wrong account or password");
                u.put("password", newPw("new_password"));
                u.put("must_change", false);
                return OK;
            }
            case "changePassword": {
                if (!srv.decrypt(ps("old_password")).equals(me.get("password"))) throw fail("The old password is wrong");
                me.put("password", newPw("new_password"));
                tokens.values().removeIf(v -> v == uid());
                return OK;
            }
            case "registerOne": if (userBy(account()) != null) throw fail("This account is already registered"); issue(account()); return OK;
            case "registerTwo": case "findPwdThree": {
                String acc = account();
                check(acc, ps("verify_code"));
                if (m.equals("findPwdThree") && userBy(acc) == null) throw fail("This account is not registered");
                String t = UUID.randomUUID().toString();
                pwdTokens.put(t, acc);
                return M("findPwdToken", t);
            }
            case "registerThree": {
                String acc = account();
                check(acc, ps("verify_code"));
                newUser(acc, pw("password"));
                codes.remove(acc);
                return OK;
            }
            case "findPwdTwo": if (userBy(account()) == null) throw fail("This account is not registered"); issue(account()); return OK;
            case "findPwdFour": {
                String acc = pwdTokens.remove(ps("findPwdToken"));
                Map<String, Object> u = userBy(acc);
                if (u == null) throw fail("The reset link has expired, please start again");
                u.put("password", newPw("password"));
                u.put("must_change", false);
                return OK;
            }
            case "sendSmsCode": issue(ps("phone")); return OK;
            case "sendEmailCode": issue(ps("email")); return OK;
            case "checkSmsCode": check(ps("phone"), ps("verify_code")); return OK;
            case "checkEmailCode": check(ps("email"), ps("verify_code")); return OK;
            case "bindPhone": case "changePhone": {
                String ph = m.equals("bindPhone") ? ps("phone") : ps("new_phone");
                if (m.equals("changePhone") && !Objects.equals(ps("old_phone"), me.get("phone"))) throw fail("The current phone number does not match");
                check(ph, ps("verify_code"));
                Map<String, Object> o = userBy(ph);
                if (o != null && o != me) throw fail("This phone number is bound to another account");
                me.put("phone", ph);
                me.put("phone_prefix", m.equals("bindPhone") ? ps("phone_prefix") : ps("new_phone_prefix"));
                return OK;
            }
            case "bindEmail": case "changeEmail": {
                String em = m.equals("bindEmail") ? ps("email") : ps("new_email");
                if (m.equals("changeEmail") && !Objects.equals(ps("old_email"), me.get("email"))) throw fail("The current e-mail does not match");
                check(em, ps("verify_code"));
                Map<String, Object> o = userBy(em);
                if (o != null && o != me) throw fail("This e-mail is bound to another account");
                me.put("email", em);
                return OK;
            }
            case "bindFirst": issue(account()); return OK;
            case "bindSecond": {
                String acc = account(), openid = bindTokens.get(ps("bind_token"));
                if (openid == null) throw fail("The WeChat authorisation has expired");
                check(acc, ps("verify_code"));
                Map<String, Object> u = userBy(acc);
                if (u == null) return M("to_register", 1);
                u.put("wx_openid", openid);
                u.put("weixin_nickname", "WeChat " + openid.substring(Math.max(0, openid.length() - 4)));
                Map<String, Object> t = tokenFor(u);
                t.put("to_register", 0);
                return t;
            }
            case "bindThird": {
                String acc = account(), openid = bindTokens.remove(ps("bind_token"));
                if (openid == null) throw fail("The WeChat authorisation has expired");
                check(acc, ps("verify_code"));
                Map<String, Object> u = newUser(acc, newPw("password"));
                u.put("wx_openid", openid);
                u.put("weixin_nickname", "WeChat " + openid.substring(Math.max(0, openid.length() - 4)));
                return tokenFor(u);
            }
            case "loginOrBindWeChat": {
                if (!has("code")) throw fail("WeChat authorisation failed");
                // The openid is built from the code itself; a real WeChat login exchanges the code
                // with WeChat's OAuth service for the openid, which this stub never calls.
                String openid = "wx-" + ps("code");
                if (pi("source") == 2) {
                    Map<String, Object> u = me != null ? me : find("users", p.get("state"));
                    if (u == null) throw new Fail(440002, "token invalid");
                    if (one("users", x -> openid.equals(x.get("wx_openid")) && x != u) != null) throw fail("This WeChat account is bound to another account");
                    u.put("wx_openid", openid);
                    u.put("weixin_nickname", "WeChat " + openid.substring(Math.max(0, openid.length() - 4)));
                    return M("banding", 1, "bound", 1, "user_id", u.get("id"));
                }
                Map<String, Object> u = one("users", x -> openid.equals(x.get("wx_openid")));
                if (u != null) return M("banding", 0, "bound", 1, "user_id", u.get("id"), "token", tokenFor(u).get("accessToken"));
                String bt = UUID.randomUUID().toString();
                bindTokens.put(bt, openid);
                return M("banding", 0, "bound", 0, "bind_token", bt);
            }
            case "unbindWeChat": me.remove("wx_openid"); me.remove("weixin_nickname"); return OK;
            case "clearToken": me.remove("device_token"); return OK;
            case "logout": tokens.remove(token.trim()); return OK;
            case "logoff": {
                int id = uid();
                if (has("del_user_id") && pi("del_user_id") != id) throw fail("You can only delete your own account");
                del("users", x -> x == me);
                del("members", x -> I(x.get("user_id")) == id);
                tokens.values().removeIf(v -> v == id);
                return OK;
            }
            case "edit": {
                for (String k : List.of("nickname", "company", "image")) if (p.get(k) != null) me.put(k, ps(k));
                if (p.get("nickname") != null && I(me.get("farm_id")) != 0) {
                    Map<String, Object> mm = member(I(me.get("farm_id")), uid());
                    if (mm != null) mm.put("farm_nickname", ps("nickname"));
                }
                return OK;
            }
            case "setLang": if (me != null) me.put("lang", ps("lang")); return OK;
            case "updateToken": me.put("device_token", ps("device_token")); return OK;
            case "getUser": {
                Map<String, Object> f = find("farms", me.get("farm_id"));
                if (f != null && member(I(f.get("id")), uid()) == null) f = null;
                return M("id", me.get("id"), "nickname", me.get("nickname"), "image", url(me.get("image")), "status", 1,
                        "company", me.get("company"), "personal_version", me.get("personal_version"), "phone", me.get("phone"),
                        "phone_prefix", me.get("phone_prefix"), "email", me.get("email"), "is_bind_wx", me.get("wx_openid") == null ? 0 : 1,
                        "weixin_nickname", me.get("weixin_nickname"), "farm_id", f == null ? 0 : f.get("id"), "farm_name", f == null ? null : f.get("name"),
                        "isBatch", f != null && I(f.get("goods_batch_switch")) == 1);
            }
            case "upload": {
                Object f = p.get("file");
                if (!(f instanceof byte[] b) || b.length == 0) throw fail("No file received");
                String fn = Objects.requireNonNullElse(ps("file.filename"), "file");
                String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "audio".equals(ps("type")) ? ".aac" : ".jpg";
                String path = Objects.requireNonNullElse(ps("type"), "image") + "/" + Objects.requireNonNullElse(ps("subDirType"), "0") + "/"
                        + UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase(Locale.ROOT);
                srv.files.put(path, b);
                return M("base_url", dom(), "src", "/files/" + path);
            }
            case "getChinaRegion": return seed.get("china_region");
            case "getForeignRegion": {
                @SuppressWarnings("unchecked") Map<String, Object> fr = (Map<String, Object>) seed.get("foreign_region");
                return fr.getOrDefault(Objects.requireNonNullElse(ps("country"), "us").toLowerCase(Locale.ROOT), List.of());
            }
            default: return NONE;
        }
    }

    // ---------------------------------------------------------------- farms, regions, greenhouses, crops, reports
    private List<Map<String, Object>> farmsOf(int user) {
        return q("farms", f -> member(I(f.get("id")), user) != null);
    }

    private Map<String, Object> farmOut(Map<String, Object> f) {
        int id = I(f.get("id"));
        Map<String, Object> mm = member(id, uid());
        Map<String, Object> r = pick(f, "id", "name", "country_code", "province_code", "province", "city_code", "city", "county_code",
                "county", "longitude", "latitude", "goods_batch_switch", "area");
        r.put("role_id", mm.get("role_id"));
        r.put("role_name", name("roles", mm.get("role_id")));
        r.put("is_owner", I(f.get("owner")) == uid() ? 1 : 0);
        r.put("task_count", q("plans", x -> I(x.get("farm_id")) == id && status(x) != 3 && involved(x, uid())).size());
        r.put("alarm_device_count", q("devices", d -> I(d.get("farm_id")) == id && !alarms(d).isEmpty()).size());
        r.put("greenhouse_num", by("greenhouses", "farm_id", id).size());
        return r;
    }

    private Map<String, Object> houseOut(Map<String, Object> g) {
        int id = I(g.get("id"));
        List<Map<String, Object>> subs = by("subs", "green_house_id", id);
        Map<String, Object> r = pick(g, "area", "category", "farm_id", "id", "is_default", "name", "region_id");
        r.put("pid", g.get("region_id"));
        r.put("domain", dom());
        r.put("device_count", by("devices", "zone_id", id).size());
        r.put("images", M("domain", dom(), "list", list(g.get("images"))));
        r.put("sub_greenhouse_count", subs.size());
        r.put("land_crop_list", subs.stream().filter(s -> I(s.get("crop_id")) != 0).map(s -> M("created", s.get("created"), "finished", s.get("finished"),
                "green_house_id", id, "image", cropImage(s.get("crop_id")), "name", name("crops", s.get("crop_id")), "plant_id", s.get("id"),
                "sub_green_house_id", s.get("id"), "sub_green_house_name", s.get("name"))).toList());
        return r;
    }

    private String cropImage(Object crop) { Map<String, Object> c = find("crops", crop); return c == null ? null : S(c.get("image")); }

    private Map<String, Object> subOut(Map<String, Object> s) {
        int leader = I(s.get("leader_id"));
        return M("id", s.get("id"), "name", s.get("name"), "leader_id", leader, "leader_name", leader == 0 ? null : nick(leader),
                "leader_url", leader == 0 ? null : avatar(leader), "created", s.get("created"), "crop_id", s.get("crop_id"),
                "crop_name", name("crops", s.get("crop_id")), "finished", s.get("finished"), "plant_id", s.get("id"));
    }

    private Object farm(String m) {
        switch (m) {
            case "getFarms": return farmsOf(uid()).stream().map(this::farmOut).toList();
            case "loginFarms": {
                if (member(pi("id"), uid()) == null) throw fail("You are not a member of this farm");
                me.put("farm_id", pi("id"));
                return OK;
            }
            case "getFarmInfo": {
                Map<String, Object> f = get("farms", has("f_id") ? p.get("f_id") : me.get("farm_id"));
                if (member(I(f.get("id")), uid()) == null) throw fail("You are not a member of this farm");
                return farmOut(f);
            }
            case "addFarm": {
                if (!has("name")) throw fail("Please enter the farm name");
                limit("farm", q("farms", f -> I(f.get("owner")) == uid()).size());
                Map<String, Object> f = new LinkedHashMap<>(p);
                f.keySet().removeAll(List.of("platform", "mac", "version", "id"));
                f.put("owner", uid());
                f.putIfAbsent("goods_batch_switch", 1);
                ins("farms", f);
                int id = I(f.get("id"));
                ins("members", M("farm_id", id, "user_id", uid(), "role_id", 1, "farm_nickname", me.get("nickname")));
                ins("regions", M("farm_id", id, "name", "Default zone", "is_default", 1));
                ins("warehouses", M("farm_id", id, "name", "Main warehouse"));
                if (I(me.get("farm_id")) == 0) me.put("farm_id", id);
                return OK;
            }
            case "getAuth": {
                Map<String, Object> role = get("roles", member(fid(), uid()).get("role_id"));
                Object a = role.get("auths");
                List<Integer> ids = ids(a);
                return seedList("auths").stream().map(x -> M("id", x.get("id"), "name", x.get("name"), "module", x.get("module"),
                        "sort", x.get("id"), "status", "all".equals(a) || ids.contains(I(x.get("id"))) ? 1 : 2)).toList();
            }
            case "getRegionList": return farmRows("regions").stream().map(r -> pick(r, "id", "name")).toList();
            case "addRegion": {
                if (!has("name")) throw fail("Please enter a name");
                ins("regions", M("farm_id", fid(), "name", ps("name"), "is_default", 0));
                return OK;
            }
            case "getZoneList": return farmRows("regions").stream().map(r -> {
                Map<String, Object> o = pick(r, "farm_id", "id", "is_default", "name");
                List<Map<String, Object>> gs = by("greenhouses", "region_id", r.get("id"));
                o.put("area", num(gs.stream().mapToDouble(g -> D(g.get("area"))).sum()));
                o.put("category", 0);
                o.put("pid", 0);
                o.put("list", gs.stream().map(this::houseOut).toList());
                return o;
            }).toList();
            case "getNaviList": return M("domain", dom(), "list", farmRows("regions").stream().map(r -> M("id", r.get("id"), "farm_id", r.get("farm_id"),
                    "name", r.get("name"), "list", by("greenhouses", "region_id", r.get("id")).stream().map(g -> M("id", g.get("id"), "area", g.get("area"),
                            "category", g.get("category"), "device_alarm", by("devices", "zone_id", g.get("id")).stream().filter(d -> !alarms(d).isEmpty()).count(),
                            "device_count", by("devices", "zone_id", g.get("id")).size(), "farm_id", g.get("farm_id"), "name", g.get("name"), "pid", g.get("region_id"),
                            "crop_list", by("subs", "green_house_id", g.get("id")).stream().filter(s -> I(s.get("crop_id")) != 0)
                                    .map(s -> M("crop_id", s.get("crop_id"), "crop_name", name("crops", s.get("crop_id")), "image", cropImage(s.get("crop_id")))).toList())).toList())).toList());
            case "addGreenhouse": case "editGreenhouse": {
                if (!has("name")) throw fail("Please enter a name");
                Map<String, Object> r = own("regions", p.get("region_id"));
                Map<String, Object> g;
                if (m.equals("addGreenhouse")) {
                    limit("zone", farmRows("greenhouses").size());
                    g = ins("greenhouses", M("farm_id", fid(), "images", new ArrayList<>(), "limit", new ArrayList<>(), "is_default", 0));
                } else g = own("greenhouses", p.get("green_house_id"));
                g.put("name", ps("name"));
                g.put("area", ps("area"));
                g.put("category", pi("category"));
                g.put("region_id", r.get("id"));
                return OK;
            }
            case "deleteGreenhouse": {
                Map<String, Object> g = own("greenhouses", p.get("green_house_id"));
                int id = I(g.get("id"));
                for (Map<String, Object> d : by("devices", "zone_id", id)) d.put("zone_id", 0);
                del("subs", s -> I(s.get("green_house_id")) == id);
                del("reports", s -> I(s.get("green_house_id")) == id);
                del("greenhouses", x -> x == g);
                return OK;
            }
            case "updateImages": own("greenhouses", p.get("green_house_id")).put("images", list(p.get("images"))); return OK;
            case "getGreenhouseBaseInfo": {
                Map<String, Object> g = own("greenhouses", p.get("green_house_id"));
                return M("domain", dom(), "info", M("area", g.get("area"), "id", D(g.get("id")), "images", list(g.get("images")), "limit", g.get("limit"), "name", g.get("name")));
            }
            case "getAllGreenhouse": return farmRows("greenhouses").stream().map(g -> pick(g, "id", "name")).toList();
            case "getGreenhouseList": case "getPlantedGreenhouseList": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> g : farmRows("greenhouses")) {
                    List<Map<String, Object>> subs = by("subs", "green_house_id", g.get("id"));
                    if (m.equals("getPlantedGreenhouseList")) subs = subs.stream().filter(s -> I(s.get("crop_id")) != 0).toList();
                    if (m.equals("getPlantedGreenhouseList") && subs.isEmpty()) continue;
                    l.add(M("id", g.get("id"), "name", g.get("name"), "list", subs.stream().map(this::subOut).toList()));
                }
                return m.equals("getGreenhouseList") ? M("domain", dom(), "list", l) : l;
            }
            case "getSubGreenhouse": {
                own("greenhouses", p.get("green_house_id"));
                return by("subs", "green_house_id", p.get("green_house_id")).stream().map(s -> {
                    Map<String, Object> o = pick(s, "area", "created", "crop_id", "finished", "id", "leader_id", "name", "type", "variety_id", "batch_no");
                    o.put("green_house_id", S(s.get("green_house_id")));
                    o.put("plant_id", s.get("id"));
                    o.put("crop_name", name("crops", s.get("crop_id")));
                    o.put("variety_name", name("varieties", s.get("variety_id")));
                    o.put("leader_name", I(s.get("leader_id")) == 0 ? null : nick(I(s.get("leader_id"))));
                    return o;
                }).toList();
            }
            case "addSubGreenhouse": case "editSubGreenhouse": {
                if (!has("name")) throw fail("Please enter a name");
                Map<String, Object> s = m.equals("addSubGreenhouse") ? M("green_house_id", own("greenhouses", p.get("green_house_id")).get("id"))
                        : get("subs", has("id") ? p.get("id") : p.get("sub_green_house_id"));
                own("greenhouses", s.get("green_house_id"));
                for (String k : List.of("name", "area", "batch_no")) if (p.containsKey(k)) s.put(k, ps(k));
                for (String k : List.of("crop_id", "variety_id", "leader_id", "type")) if (p.containsKey(k)) s.put(k, pi(k));
                for (String k : List.of("created", "finished")) if (p.containsKey(k)) s.put(k, pl(k));
                if (I(s.get("crop_id")) != 0) get("crops", s.get("crop_id"));
                if (!s.containsKey("id")) ins("subs", s);
                return OK;
            }
            case "deleteSubGreenhouse": {
                Map<String, Object> s = get("subs", p.get("green_house_id"));
                own("greenhouses", s.get("green_house_id"));
                del("subs", x -> x == s);
                return OK;
            }
            case "getAllCrop": return t("crops").stream().map(c -> pick(c, "id", "name")).toList();
            case "getAllVariety": return by("varieties", "crop_id", p.get("crop_id")).stream()
                    .filter(v -> I(v.get("farm_id")) == 0 || I(v.get("farm_id")) == fid()).map(v -> pick(v, "id", "name")).toList();
            case "addVariety": {
                get("crops", p.get("crop_id"));
                if (!has("name")) throw fail("Please enter a name");
                ins("varieties", M("crop_id", pi("crop_id"), "name", ps("name"), "farm_id", fid()));
                return OK;
            }
            case "getReportTypeList": return seedList("report_types");
            case "getReportList": {
                own("greenhouses", p.get("green_house_id"));
                return by("reports", "green_house_id", p.get("green_house_id")).stream().map(r -> {
                    Map<String, Object> o = pick(r, "assay_department", "assay_time", "assay_type", "conclusion", "green_house_id", "id");
                    o.put("assay_type_name", seedList("report_types").stream().filter(x -> I(x.get("id")) == I(r.get("assay_type"))).map(x -> x.get("name")).findFirst().orElse(null));
                    o.put("img_urls", M("domain", dom(), "list", r.get("img_urls")));
                    return o;
                }).toList();
            }
            case "addReport": case "editReport": {
                own("greenhouses", p.get("green_house_id"));
                Map<String, Object> r = m.equals("addReport") ? new LinkedHashMap<>() : get("reports", p.get("id"));
                r.put("green_house_id", pi("green_house_id"));
                r.put("assay_type", pi("assay_type"));
                r.put("assay_department", ps("assay_department"));
                r.put("assay_time", pl("assay_time"));
                r.put("conclusion", ps("conclusion"));
                r.put("img_urls", list(p.get("img_urls")));
                if (!r.containsKey("id")) ins("reports", r);
                return OK;
            }
            case "deleteReport": {
                own("greenhouses", p.get("green_house_id"));
                Map<String, Object> r = get("reports", p.get("id"));
                del("reports", x -> x == r);
                return OK;
            }
            default: return NONE;
        }
    }

    // ---------------------------------------------------------------- devices, readings, thresholds, alarms, cameras
    @SuppressWarnings("unchecked")
    Map<String, Object> catalog(String sn) {
        for (Map<String, Object> c : field) if (Objects.equals(c.get("sn"), sn)) return c;
        return null;
    }

    private Map<String, Object> metric(int id) {
        for (Map<String, Object> x : seedList("metrics")) if (I(x.get("id")) == id) return x;
        return M("id", id, "name", "Metric " + id, "unit", "");
    }

    /** Puts a field device into a farm: its nodes, and the readings it has sent so far (seed), one every interval seconds up to now. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> addDevice(Map<String, Object> src, int farm, int zone, String name) {
        Map<String, Object> c = catalog(S(src.get("sn")));
        Map<String, Object> d = ins("devices", M("farm_id", farm, "zone_id", zone, "sn", c.get("sn"), "type", c.get("type"),
                "name", name == null || name.isEmpty() ? c.get("name") : name, "status", c.getOrDefault("status", 0), "battery", c.get("battery"),
                "battery_status", c.getOrDefault("battery_status", 1), "signal", c.get("signal"), "remain_data", c.get("remain_data"),
                "remain_data_utime", now(), "report_at", 0, "added", now(), "interval", c.getOrDefault("interval", 3600)));
        for (Map<String, Object> n : maps(c.get("nodes"))) ins("nodes", M("device_id", d.get("id"), "node_name", n.get("node_name"),
                "node_sn", n.get("node_sn"), "node_type", n.get("node_type"), "status", n.get("status")));
        long step = L(d.get("interval"));
        Map<String, Object> r = (Map<String, Object>) c.getOrDefault("readings", Map.of());
        long t0 = now();
        for (var e : r.entrySet()) {
            String[] mp = e.getKey().split(":");
            List<Object> v = list(e.getValue());
            for (int i = 0; i < v.size(); i++) ingest(S(c.get("sn")), I(mp[0]), mp.length > 1 ? mp[1] : "1", D(v.get(i)), t0 - (v.size() - 1 - i) * step);
        }
        return d;
    }

    /** One reading from a device; a reading crossing its greenhouse's threshold raises an alarm message. */
    void ingest(String sn, int metricId, String port, double value, long time) {
        Map<String, Object> d = one("devices", x -> Objects.equals(x.get("sn"), sn));
        if (d == null) return;
        Map<String, Object> prev = latest(I(d.get("id")), metricId, port);
        ins("readings", M("device_id", d.get("id"), "metric_id", metricId, "port", port, "time", time, "value", value));
        d.put("report_at", Math.max(L(d.get("report_at")), time));
        int zone = I(d.get("zone_id"));
        if (zone == 0) return;
        int lv = level(zone, metricId, value, time), was = prev == null ? 1 : level(zone, metricId, D(prev.get("value")), L(prev.get("time")));
        if (lv >= 2 && lv != was) alarm(d, zone, metricId, value, lv, time);
    }

    private void alarm(Map<String, Object> d, int zone, int metricId, double value, int lv, long time) {
        Map<String, Object> mt = metric(metricId);
        double[] th = threshold(zone, metricId, time);
        String content = d.get("name") + ": " + mt.get("name") + " " + num(value) + S(mt.get("unit")) + (lv == 3 ? " is above " + num(th[1]) : " is below " + num(th[0]));
        ins("msgs", M("farm_id", d.get("farm_id"), "type", 2, "user_id", 0, "greenhouse_id", zone, "device_id", d.get("id"), "metric_id", metricId,
                "level", lv, "title", mt.get("name") + (lv == 3 ? " too high" : " too low"), "content", content, "create_at", time, "read", new ArrayList<>()));
    }

    private Map<String, Object> latest(int device, int metricId, String port) {
        Map<String, Object> best = null;
        for (Map<String, Object> r : t("readings"))
            if (I(r.get("device_id")) == device && I(r.get("metric_id")) == metricId && Objects.equals(port, r.get("port")) && (best == null || L(r.get("time")) >= L(best.get("time")))) best = r;
        return best;
    }

    /** The latest reading per metric:port of a device. */
    private List<Map<String, Object>> latestAll(int device) {
        Map<String, Map<String, Object>> m = new TreeMap<>();
        for (Map<String, Object> r : t("readings")) if (I(r.get("device_id")) == device) {
            String k = String.format("%05d:%s", I(r.get("metric_id")), r.get("port"));
            if (!m.containsKey(k) || L(r.get("time")) >= L(m.get(k).get("time"))) m.put(k, r);
        }
        return new ArrayList<>(m.values());
    }

    private boolean isDay(int zone, long time) {
        Map<String, Object> g = find("greenhouses", zone);
        String s = g == null ? null : S(g.get("day_start")), e = g == null ? null : S(g.get("day_end"));
        LocalTime t = LocalDateTime.ofEpochSecond(time, 0, ZoneOffset.UTC).toLocalTime();
        return !t.isBefore(LocalTime.parse(s == null ? "06:00" : s)) && t.isBefore(LocalTime.parse(e == null ? "18:00" : e));
    }

    /** {min, max} of a metric in a greenhouse for the scene (day 1 / night 2) at that time; NaN when none is set. */
    private double[] threshold(int zone, int metricId, long time) { return threshold(zone, metricId, isDay(zone, time) ? 1 : 2); }

    private double[] threshold(int zone, int metricId, int scene) {
        Map<String, Object> t = one("thresholds", x -> I(x.get("green_house_id")) == zone && I(x.get("metric_id")) == metricId && I(x.get("scene")) == scene);
        Map<String, Object> src = t != null ? t : metric(metricId);
        return new double[]{src.get("min") == null ? Double.NaN : D(src.get("min")), src.get("max") == null ? Double.NaN : D(src.get("max"))};
    }

    /** 0 no threshold, 1 normal, 2 low, 3 high. */
    private int level(int zone, int metricId, double v, long time) {
        double[] th = threshold(zone, metricId, time);
        if (Double.isNaN(th[0]) && Double.isNaN(th[1])) return 0;
        return !Double.isNaN(th[1]) && v > th[1] ? 3 : !Double.isNaN(th[0]) && v < th[0] ? 2 : 1;
    }

    /** Current alarms of a device: latest readings out of their thresholds. */
    private List<Map<String, Object>> alarms(Map<String, Object> d) {
        int zone = I(d.get("zone_id"));
        if (zone == 0) return List.of();
        return latestAll(I(d.get("id"))).stream().filter(r -> level(zone, I(r.get("metric_id")), D(r.get("value")), now()) >= 2).toList();
    }

    private Map<String, Object> deviceOut(Map<String, Object> d) {
        Map<String, Object> o = pick(d, "battery", "battery_status", "id", "name", "remain_data", "signal", "sn", "status", "type", "zone_id", "report_at", "remain_data_utime");
        o.put("field", name("greenhouses", d.get("zone_id")));
        int zone = I(d.get("zone_id"));
        o.put("data", latestAll(I(d.get("id"))).stream().map(r -> {
            Map<String, Object> mt = metric(I(r.get("metric_id")));
            double[] th = threshold(zone, I(r.get("metric_id")), now());
            return M("device_id", d.get("id"), "metric_id", r.get("metric_id"), "port", r.get("port"), "title", mt.get("name"), "unit", mt.get("unit"),
                    "value", num(D(r.get("value"))), "min", Double.isNaN(th[0]) ? null : num(th[0]), "max", Double.isNaN(th[1]) ? null : num(th[1]));
        }).toList());
        return o;
    }

    private List<Map<String, Object>> readings(int device, int metricId, long s, long e) {
        return q("readings", r -> I(r.get("device_id")) == device && (metricId == 0 || I(r.get("metric_id")) == metricId) && L(r.get("time")) >= s && (e == 0 || L(r.get("time")) <= e))
                .stream().sorted(Comparator.comparingLong(r -> L(r.get("time")))).toList();
    }

    private List<Map<String, Object>> trend(int device, int metricId, long s, long e) {
        Map<String, Map<String, Object>> byPort = new TreeMap<>();
        for (Map<String, Object> r : readings(device, metricId, s, e)) {
            Map<String, Object> t = byPort.computeIfAbsent(S(r.get("metric_id")) + ":" + r.get("port"), k -> M("metric_id", I(r.get("metric_id")), "port", r.get("port"),
                    "time", new ArrayList<Long>(), "unit", metric(I(r.get("metric_id"))).get("unit"), "value", new ArrayList<String>()));
            ((List<Long>) t.get("time")).add(L(r.get("time")));
            ((List<String>) t.get("value")).add(num(D(r.get("value"))));
        }
        return new ArrayList<>(byPort.values());
    }

    private void log(Map<String, Object> d, String action, String node, String content) {
        ins("dlogs", M("device_id", d.get("id"), "user", nick(uid()), "action", action, "node", node, "content", content, "create_at", now()));
    }

    /** For the hub: {token, device id, user name} of a device session token, or null. */
    Object[] deviceSession(String token) {
        int[] a = deviceTokens.get(token);
        if (a == null || find("devices", a[0]) == null) return null;
        Map<String, Object> u = find("users", a[1]);
        return new Object[]{token, a[0], u == null ? "" : S(u.get("nickname"))};
    }

    private void pushNodes(Map<String, Object> d, List<Map<String, Object>> nodes) {
        srv.push(I(d.get("id")), M("type", "node-status", "data", nodes.stream().map(n -> M("id", n.get("id"), "status", n.get("status"))).toList()));
    }

    private Map<String, Object> camera(Map<String, Object> d) {
        Map<String, Object> c = catalog(S(d.get("sn")));
        return c;
    }

    /** Snapshot times of a camera: one every snapshot_interval seconds since it was added (and some history before). */
    private List<Long> shots(Map<String, Object> d, long s, long e) {
        long iv = L(camera(d).getOrDefault("snapshot_interval", 3600)), first = L(d.get("added")) - 24 * 3600, last = now() / iv * iv;
        List<Long> r = new ArrayList<>();
        for (long t = last; t >= first && r.size() < 2000; t -= iv) if (t >= s && (e == 0 || t <= e)) r.add(t);
        return r;
    }

    private String shotUrl(Map<String, Object> d, long t) { return dom() + "/files/gen/snap/" + d.get("sn") + "/" + t + ".png"; }

    /** A generated picture for camera snapshots and catalogue icons (the stand-in has no camera or artwork). */
    static byte[] snapshot(String path) {
        try {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x3c8d2f ^ (path.hashCode() & 0x1f1f1f)));
            g.fillRect(0, 0, 64, 48);
            g.dispose();
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            return o.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    private Map<String, Object> cameraBySn() {
        Map<String, Object> d = one("devices", x -> Objects.equals(x.get("sn"), ps("sn")) && I(x.get("farm_id")) == fid());
        if (d == null || I(d.get("type")) != 5) throw fail("Camera " + ps("sn") + " is not in this farm");
        return d;
    }

    private Object device(String m) {
        switch (m) {
            case "checkDevice": {
                Map<String, Object> c = catalog(ps("sn"));
                if (c == null) throw fail("Unknown device serial number");
                if (one("devices", d -> Objects.equals(d.get("sn"), c.get("sn"))) != null) throw fail("This device has already been added");
                return M("type", c.get("type"));
            }
            case "addDeviceToGreenhouse": {
                Map<String, Object> c = catalog(ps("sn"));
                if (c == null) throw fail("Unknown device serial number");
                if (one("devices", d -> Objects.equals(d.get("sn"), c.get("sn"))) != null) throw fail("This device has already been added");
                int zone = pi("green_house_id");
                if (zone != 0) own("greenhouses", zone);
                addDevice(c, fid(), zone, ps("name"));
                return OK;
            }
            case "getDevices": return farmRows("devices").stream().map(this::deviceOut).toList();
            case "getUnbindDevices": return farmRows("devices").stream().filter(d -> I(d.get("zone_id")) == 0).map(this::deviceOut).toList();
            case "getMetricDeviceList": own("greenhouses", p.get("green_house_id"));
                return by("devices", "zone_id", p.get("green_house_id")).stream().map(this::deviceOut).toList();
            case "bindDeviceFarmToGreen": {
                int zone = I(own("greenhouses", p.get("green_house_id")).get("id"));
                for (int id : ids(p.get("ids"))) own("devices", id).put("zone_id", zone);
                return OK;
            }
            case "deleteDevice": {
                Map<String, Object> d = own("devices", p.get("id"));
                int id = I(d.get("id"));
                del("devices", x -> x == d);
                del("nodes", x -> I(x.get("device_id")) == id);
                del("readings", x -> I(x.get("device_id")) == id);
                del("dlogs", x -> I(x.get("device_id")) == id);
                deviceTokens.values().removeIf(a -> a[0] == id);
                return OK;
            }
            case "updateDevice": {
                if (!has("device_name")) throw fail("Please enter a name");
                own("devices", p.get("id")).put("name", ps("device_name"));
                return OK;
            }
            case "remainData": return S(own("devices", p.get("id")).get("remain_data"));
            case "getDeviceMetrics": {
                Map<String, Object> d = own("devices", p.get("id"));
                Set<Integer> ms = new TreeSet<>();
                for (Map<String, Object> r : readings(I(d.get("id")), 0, 0, 0)) ms.add(I(r.get("metric_id")));
                return ms.stream().map(i -> M("id", i, "unit", metric(i).get("unit"), "name", metric(i).get("name"))).toList();
            }
            case "getMetricDataInfo": {
                Map<String, Object> d = own("devices", p.get("device_id"));
                return trend(I(d.get("id")), pi("metric_id"), pl("start_time"), pl("end_time")).stream().map(t -> {
                    @SuppressWarnings("unchecked") List<String> v = (List<String>) t.get("value");
                    DoubleSummaryStatistics st = v.stream().mapToDouble(Double::parseDouble).summaryStatistics();
                    return M("extremum", M("max", num(st.getMax()), "metric_id", t.get("metric_id"), "min", num(st.getMin()), "port", t.get("port")),
                            "port", t.get("port"), "title", metric(pi("metric_id")).get("name"), "unit", t.get("unit"), "value", v.get(v.size() - 1));
                }).toList();
            }
            case "getDeviceMetricData": return trend(I(own("devices", p.get("device_id")).get("id")), pi("metric_id"), pl("start_time"), pl("end_time"));
            case "getLatestMetricDataWithAllDevice": return farmRows("devices").stream().filter(d -> I(d.get("type")) <= 2).map(d -> {
                Map<String, Object> o = pick(d, "id", "name", "type", "sn", "status", "battery", "battery_status", "signal", "remain_data");
                int zone = I(d.get("zone_id"));
                o.put("field", name("greenhouses", zone));
                o.put("list", latestAll(I(d.get("id"))).stream().map(r -> {
                    int mid = I(r.get("metric_id"));
                    double[] th = threshold(zone, mid, now());
                    return M("metric_id", mid, "metric", metric(mid).get("name"), "unit", metric(mid).get("unit"), "port", r.get("port"), "value", D(r.get("value")),
                            "level", zone == 0 ? 0 : level(zone, mid, D(r.get("value")), now()), "threshold_min", Double.isNaN(th[0]) ? 0 : th[0],
                            "threshold_max", Double.isNaN(th[1]) ? 0 : th[1], "report_at", r.get("time"));
                }).toList());
                return o;
            }).toList();
            case "getDeviceNodes": case "regetNodeListStep2":
                return by("nodes", "device_id", own("devices", has("id") ? p.get("id") : p.get("device_id")).get("id")).stream()
                        .map(n -> M("node_id", n.get("id"), "node_name", n.get("node_name"), "node_sn", n.get("node_sn"), "node_type", n.get("node_type"), "status", n.get("status"))).toList();
            case "regetNodeListStep1": {
                Map<String, Object> d = own("devices", p.get("device_id"));
                List<Map<String, Object>> have = by("nodes", "device_id", d.get("id"));
                boolean added = false;
                for (Map<String, Object> n : maps(catalog(S(d.get("sn"))).get("new_nodes")))
                    if (have.stream().noneMatch(h -> Objects.equals(h.get("node_sn"), n.get("node_sn")))) {
                        ins("nodes", M("device_id", d.get("id"), "node_name", n.get("node_name"), "node_sn", n.get("node_sn"), "node_type", n.get("node_type"), "status", n.get("status")));
                        added = true;
                    }
                if (added) srv.push(I(d.get("id")), M("type", "new-nodes-in"));
                return OK;
            }
            case "getDeviceToken": {
                Map<String, Object> d = own("devices", p.get("device_id"));
                String tok = deviceTokens.entrySet().stream().filter(e -> e.getValue()[0] == I(d.get("id")) && e.getValue()[1] == uid()).map(Map.Entry::getKey).findFirst()
                        .orElseGet(() -> { String t = UUID.randomUUID().toString().replace("-", ""); deviceTokens.put(t, new int[]{I(d.get("id")), uid()}); return t; });
                return M("token", tok, "expire", now() + 7 * 24 * 3600);
            }
            case "reportNodeStatus": { Map<String, Object> d = own("devices", p.get("device_id")); pushNodes(d, by("nodes", "device_id", d.get("id"))); return OK; }
            case "postNodeAction": case "updateNode": {
                Map<String, Object> d = own("devices", p.get("id"));
                Map<String, Object> n = get("nodes", p.get("node_id"));
                if (I(n.get("device_id")) != I(d.get("id"))) throw fail("Node " + pi("node_id") + " is not on this device");
                if (m.equals("updateNode")) {
                    if (!has("name")) throw fail("Please enter a name");
                    log(d, "rename", S(n.get("node_name")), "Renamed to " + ps("name"));
                    n.put("node_name", ps("name"));
                    return OK;
                }
                if (I(n.get("status")) == 7) throw fail("The node is offline");
                int a = pi("action");
                Integer st = Map.of(1, 1, 2, 2, 3, 3, 4, 4, 5, 5).get(a);
                if (st == null) throw fail("Unknown action " + a);
                n.put("status", st);
                log(d, String.valueOf(a), S(n.get("node_name")), List.of("", "Switched on", "Switched off", "Opened", "Closed", "Stepped").get(a));
                pushNodes(d, List.of(n));
                return OK;
            }
            case "getDeviceCtrlLogs": {
                Map<String, Object> d = own("devices", p.get("id"));
                List<Map<String, Object>> l = by("dlogs", "device_id", d.get("id")).stream().sorted((a, b) -> Integer.compare(I(b.get("id")), I(a.get("id"))))
                        .map(x -> pick(x, "content", "user", "action", "node", "create_at")).toList();
                return page(l, pi("page"), has("page_size") ? pi("page_size") : 10, dom());
            }
            case "getCurrAlarmMessage": {
                int zone = I(own("greenhouses", p.get("green_house_id")).get("id"));
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> d : by("devices", "zone_id", zone)) for (Map<String, Object> r : alarms(d)) {
                    int mid = I(r.get("metric_id")), lv = level(zone, mid, D(r.get("value")), now());
                    double[] th = threshold(zone, mid, now());
                    Map<String, Object> mt = metric(mid);
                    l.add(M("value", num(D(r.get("value"))), "type", lv, "metric_name", mt.get("name"), "unit", mt.get("unit"),
                            "message", d.get("name") + ": " + mt.get("name") + (lv == 3 ? " is above " + num(th[1]) : " is below " + num(th[0])) + S(mt.get("unit"))));
                }
                return l;
            }
            case "getThresholds": {
                Map<String, Object> g = own("greenhouses", p.get("green_house_id"));
                int zone = I(g.get("id"));
                Map<String, Object> r = new LinkedHashMap<>();
                for (int scene : new int[]{1, 2}) r.put(scene == 1 ? "day" : "night", M("start", scene == 1 ? g.getOrDefault("day_start", "06:00") : g.getOrDefault("day_end", "18:00"),
                        "end", scene == 1 ? g.getOrDefault("day_end", "18:00") : g.getOrDefault("day_start", "06:00"),
                        "list", seedList("metrics").stream().filter(x -> x.containsKey("min") || x.containsKey("max")).map(x -> {
                            double[] th = threshold(zone, I(x.get("id")), scene);
                            return M("max", Double.isNaN(th[1]) ? null : num(th[1]), "metric", x.get("name"), "metric_id", x.get("id"),
                                    "min", Double.isNaN(th[0]) ? null : num(th[0]), "unit", x.get("unit"));
                        }).toList()));
                return r;
            }
            case "updateThreshold": {
                int zone = I(own("greenhouses", p.get("green_house_id")).get("id")), mid = pi("metric_id"), scene = pi("scene") == 2 ? 2 : 1;
                if (has("min") && has("max") && pd("min") > pd("max")) throw fail("The minimum must not exceed the maximum");
                List<Map<String, Object>> rs = new ArrayList<>();
                for (Map<String, Object> d : by("devices", "zone_id", zone)) for (Map<String, Object> r : latestAll(I(d.get("id")))) if (I(r.get("metric_id")) == mid) rs.add(r);
                List<Integer> before = rs.stream().map(r -> level(zone, mid, D(r.get("value")), now())).toList();
                Map<String, Object> t = one("thresholds", x -> I(x.get("green_house_id")) == zone && I(x.get("metric_id")) == mid && I(x.get("scene")) == scene);
                if (t == null) t = ins("thresholds", M("green_house_id", zone, "metric_id", mid, "scene", scene));
                t.put("min", has("min") ? pd("min") : null);
                t.put("max", has("max") ? pd("max") : null);
                for (int i = 0; i < rs.size(); i++) {
                    int lv = level(zone, mid, D(rs.get(i).get("value")), now());
                    if (lv >= 2 && lv != before.get(i)) alarm(get("devices", rs.get(i).get("device_id")), zone, mid, D(rs.get(i).get("value")), lv, now());
                }
                return OK;
            }
            // cameras
            case "getCameraList": return farmRows("devices").stream().filter(d -> I(d.get("type")) == 5).map(d -> {
                long t = shots(d, 0, 0).get(0);
                return M("device_id", d.get("id"), "sn", d.get("sn"), "sn_name", d.get("name"), "time", t, "url", shotUrl(d, t), "zone_id", d.get("zone_id"),
                        "zone_name", name("greenhouses", d.get("zone_id")), "status", I(d.get("status")) == 0 ? 1 : 0); // the camera list counts 1 as online
            }).toList();
            case "getLastCameraShot": { Map<String, Object> d = own("devices", p.get("device_id")); long t = shots(d, 0, 0).get(0); return M("url", shotUrl(d, t), "time", t); }
            case "getGallery": {
                Map<String, Object> d = own("devices", p.get("device_id"));
                List<Long> all = shots(d, pl("stime"), pl("etime"));
                int size = 40, pg = Math.max(1, pi("page")), from = Math.min(all.size(), (pg - 1) * size);
                return M("total", all.size(), "page_size", size, "list", M("device_id", d.get("id"), "device_name", d.get("name"), "sn", d.get("sn"),
                        "time_interval", camera(d).getOrDefault("snapshot_interval", 3600), "zone_name", name("greenhouses", d.get("zone_id")),
                        "image_list", all.subList(from, Math.min(all.size(), from + size)).stream().map(t -> M("time", t, "url", shotUrl(d, t))).toList()));
            }
            case "startLive": {
                Map<String, Object> d = cameraBySn();
                if (I(d.get("status")) != 0) throw fail("The camera is offline");
                String live = S(camera(d).get("stream"));
                String u = live.startsWith("/") ? dom() + live : live;
                d.put("live_until", now() + 120);
                return M("url", u, "url_app", u + (u.contains("?") ? "&" : "?") + "session=" + UUID.randomUUID().toString().substring(0, 8));
            }
            case "setPlayHeartbeat": cameraBySn().put("live_until", now() + 120); return OK;
            case "controlDirection": case "controlFocalLength": case "controlFlip": {
                Map<String, Object> d = cameraBySn();
                String what = m.equals("controlFlip") ? "flip" : m.equals("controlDirection") ? "direction " + pi("direction_type") : "focal " + pi("focal_length_type");
                log(d, m, null, what);
                return OK;
            }
            default: return NONE;
        }
    }

    // ---------------------------------------------------------------- boards and charts
    private Map<String, Object> chartDef(int chartId) {
        for (Map<String, Object> c : seedList("charts")) for (Map<String, Object> x : maps(c.get("chart_list"))) if (I(x.get("chart_id")) == chartId) return x;
        throw fail("Unknown chart " + chartId);
    }

    private Map<String, Object> boardChart(int chartId, Object option) {
        chartDef(chartId);
        return M("chart_id", chartId, "option", option == null ? chartDef(chartId).get("option") : maps(option));
    }

    private long[] range() {
        long n = now(), span = switch (has("period") ? pi("period") : pi("time_type")) { case 2 -> 7; case 3 -> 30; default -> 1; } * 24 * 3600L;
        if (has("start_time") && has("end_time")) return new long[]{pl("start_time"), pl("end_time")};
        return new long[]{n - span, n};
    }

    /** The greenhouse a chart is filtered by (0 = all). */
    private int gh() { return has("greenhouse_id") ? pi("greenhouse_id") : pi("green_house_id"); }

    private List<Map<String, Object>> farmAlarms(long[] r) {
        int g = gh();
        return q("msgs", x -> I(x.get("type")) == 2 && I(x.get("farm_id")) == fid() && L(x.get("create_at")) >= r[0] && L(x.get("create_at")) <= r[1]
                && (g == 0 || I(x.get("greenhouse_id")) == g));
    }

    /** Counts of rows per time bucket (hours for one day, days otherwise). */
    private Map<String, Object> buckets(List<Map<String, Object>> rows, String timeKey, String valueKey, long[] r) {
        long step = r[1] - r[0] <= 24 * 3600 ? 3600 : 24 * 3600;
        List<Long> times = new ArrayList<>();
        List<Double> vals = new ArrayList<>();
        for (long t = r[0] / step * step; t <= r[1]; t += step) {
            long a = t;
            times.add(a);
            vals.add(rows.stream().filter(x -> L(x.get(timeKey)) >= a && L(x.get(timeKey)) < a + step).mapToDouble(x -> valueKey == null ? 1 : D(x.get(valueKey))).sum());
        }
        return M("times", times, "values", vals);
    }

    private String rate(double now, double before) {
        return before == 0 ? (now == 0 ? "0" : "100") : num(Math.abs(now - before) * 100 / before);
    }

    @SuppressWarnings("unchecked")
    private Object board(String m) {
        switch (m) {
            case "getUserChartList": return seedList("charts");
            case "getUserBoardList": return q("boards", b -> I(b.get("farm_id")) == fid() && I(b.get("user_id")) == uid()).stream()
                    .map(b -> M("board_id", b.get("id"), "name", b.get("name"), "comment", b.get("comment"), "chart_num", ((List<?>) b.get("charts")).size())).toList();
            case "addUserBoard": {
                if (!has("name")) throw fail("Please enter a name");
                List<Map<String, Object>> charts = new ArrayList<>();
                for (Map<String, Object> c : maps(p.get("chart_list"))) charts.add(boardChart(I(c.get("chart_id")), c.get("option")));
                if (charts.isEmpty() && has("chart_id")) charts.add(boardChart(pi("chart_id"), p.get("option")));
                ins("boards", M("farm_id", fid(), "user_id", uid(), "name", ps("name"), "comment", ps("comment"), "charts", charts));
                for (Map<String, Object> c : charts) c.put("board_chart_id", seq.merge("board_chart", 1, Integer::sum));
                return OK;
            }
            case "updateBoard": { Map<String, Object> b = myBoard(); if (has("name")) b.put("name", ps("name")); if (p.containsKey("comment")) b.put("comment", ps("comment")); return OK; }
            case "deleteBoard": { Map<String, Object> b = myBoard(); del("boards", x -> x == b); return OK; }
            case "getBoardChartList": return ((List<Map<String, Object>>) myBoard().get("charts")).stream().map(c -> {
                Map<String, Object> def = chartDef(I(c.get("chart_id")));
                return M("board_chart_id", c.get("board_chart_id"), "chart_id", c.get("chart_id"), "name", def.get("name"), "option", c.get("option"), "api", def.get("api"));
            }).toList();
            case "addBoardChart": {
                Map<String, Object> c = boardChart(pi("chart_id"), p.get("option"));
                c.put("board_chart_id", seq.merge("board_chart", 1, Integer::sum));
                ((List<Map<String, Object>>) myBoard().get("charts")).add(c);
                return OK;
            }
            case "updateChartOption": case "deleteBoardChart": {
                List<Map<String, Object>> cs = (List<Map<String, Object>>) myBoard().get("charts");
                Map<String, Object> c = cs.stream().filter(x -> I(x.get("board_chart_id")) == pi("board_chart_id")).findFirst().orElseThrow(() -> fail("The chart is not on this board"));
                if (m.equals("deleteBoardChart")) cs.remove(c);
                else c.put("option", maps(p.get("option")));
                return OK;
            }
            case "getChartParamOptionList": {
                String f = Objects.requireNonNullElse(ps("field"), "");
                int chart = pi("chart_id");
                List<Map<String, Object>> src;
                switch (f) {
                    case "greenhouse_id": case "green_house_id": src = farmRows("greenhouses").stream().map(g -> M("value", g.get("name"), "value_api", S(g.get("id")))).toList(); break;
                    case "device_id": src = farmRows("devices").stream().filter(d -> chart == 9 ? I(d.get("type")) == 3 : I(d.get("type")) <= 2)
                            .map(d -> M("value", d.get("name"), "value_api", S(d.get("id")))).toList(); break;
                    case "metric_id": {
                        Set<Integer> ms = new TreeSet<>();
                        for (Map<String, Object> d : farmRows("devices")) for (Map<String, Object> r : latestAll(I(d.get("id")))) ms.add(I(r.get("metric_id")));
                        src = ms.stream().filter(i -> i < 48 || i > 51).map(i -> M("value", metric(i).get("name"), "value_api", S(i))).toList(); break;
                    }
                    case "farming_cate_id": src = cates().stream().map(c -> M("value", c.get("name"), "value_api", S(c.get("id")))).toList(); break;
                    default: src = maps(((Map<String, Object>) seed.get("option_values")).get(f));
                }
                return src.stream().map(x -> M("value", x.get("value"), "value_api", x.get("value_api"), "value_show", x.get("value"))).toList();
            }
            case "getChartMetricTrend": {
                long[] r = range();
                Map<String, Object> d = own("devices", p.get("device_id"));
                return trend(I(d.get("id")), pi("metric_id"), r[0], r[1]);
            }
            case "getChartDeviceStatistic": {
                int type = pi("device_type");
                int g = gh();
                List<Map<String, Object>> all = farmRows("devices").stream().filter(d -> (type == 0 || I(d.get("type")) == type) && (g == 0 || I(d.get("zone_id")) == g))
                        .map(d -> pick(d, "battery", "id", "name", "sn", "status")).toList();
                return M("total_list", all, "work_list", all.stream().filter(d -> I(d.get("status")) == 0).toList());
            }
            case "getChartAlarmStatistic": {
                long[] r = range();
                List<Map<String, Object>> now = farmAlarms(r), before = farmAlarms(new long[]{2 * r[0] - r[1], r[0] - 1});
                Map<String, Object> b = buckets(now, "create_at", null, r);
                List<Long> ts = (List<Long>) b.get("times");
                List<Double> vs = (List<Double>) b.get("values");
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = 0; i < ts.size(); i++) l.add(M("count", vs.get(i), "time", ts.get(i)));
                return M("list", l, "total", now.size(), "rate", rate(now.size(), before.size()), "rate_type", Integer.compare(now.size(), before.size()));
            }
            case "getChartAlarmRanking": {
                List<Map<String, Object>> a = farmAlarms(range());
                return M("list", farmRows("greenhouses").stream().map(g -> M("count", (float) a.stream().filter(x -> I(x.get("greenhouse_id")) == I(g.get("id"))).count(),
                        "zone_id", g.get("id"), "zone_name", g.get("name"))).sorted((x, y) -> Float.compare((Float) y.get("count"), (Float) x.get("count"))).toList());
            }
            case "getChartAlarmDistribution": {
                Map<Integer, Long> c = farmAlarms(range()).stream().collect(Collectors.groupingBy(x -> I(x.get("metric_id")), TreeMap::new, Collectors.counting()));
                return M("list", c.entrySet().stream().map(e -> M("count", (float) e.getValue(), "metric_id", e.getKey(), "metric_name", metric(e.getKey()).get("name"))).toList());
            }
            case "getChartWaterStatistic": {
                long[] r = range();
                Map<String, Object> d = own("devices", p.get("device_id"));
                int flow = I(seed.getOrDefault("water_metric", 20));
                List<Map<String, Object>> rs = readings(I(d.get("id")), flow, r[0], r[1]), before = readings(I(d.get("id")), flow, 2 * r[0] - r[1], r[0] - 1);
                Map<String, Object> b = buckets(rs, "time", "value", r);
                double tot = rs.stream().mapToDouble(x -> D(x.get("value"))).sum(), prev = before.stream().mapToDouble(x -> D(x.get("value"))).sum();
                return M("start_time", LocalDate.ofEpochDay(r[0] / 86400).toString(), "end_time", LocalDate.ofEpochDay(r[1] / 86400).toString(), "rate", rate(tot, prev),
                        "times", b.get("times"), "values", ((List<Double>) b.get("values")).stream().map(Db::num).toList(), "total", (int) Math.round(tot), "unit", metric(flow).get("unit"));
            }
            case "getChartTaskStatistic": {
                long[] r = range();
                List<Map<String, Object>> all = q("plans", x -> I(x.get("farm_id")) == fid() && "plan".equals(x.get("kind")) && L(x.get("start_time")) <= r[1] && L(x.get("end_time")) >= r[0]
                        && (gh() == 0 || I(x.get("green_house_id")) == gh()));
                List<Map<String, Object>> done = all.stream().filter(x -> status(x) == 3).toList();
                Map<String, Object> tot = page(all.stream().map(this::taskInfo).toList(), pi("page"), 10, dom()), fin = page(done.stream().map(this::taskInfo).toList(), pi("page"), 10, dom());
                return M("count_total_list", M("finished", done.size(), "total", all.size()), "finished_data", fin, "total_data", tot);
            }
            case "getChartFarmingStatistic": {
                long[] r = range();
                int cate = pi("farming_cate_id");
                List<Map<String, Object>> l = q("plans", x -> I(x.get("farm_id")) == fid() && status(x) == 3 && (cate == 0 || I(x.get("farming_cate_id")) == cate) && (gh() == 0 || I(x.get("green_house_id")) == gh())
                        && L(x.get("finish_time")) >= r[0] && L(x.get("finish_time")) <= r[1]).stream().sorted((a, b) -> Long.compare(L(b.get("finish_time")), L(a.get("finish_time"))))
                        .map(x -> M("farming_cate_name", name("farming_cates", x.get("farming_cate_id")), "finish_time", x.get("finish_time"), "plan_id", x.get("id"),
                                "goods_str", by("pgoods", "plan_id", x.get("id")).stream().map(g -> name("goods", g.get("goods_id")) + " " + S(g.get("amount")) + " " + unitName(g.get("unit_id"))).collect(Collectors.joining(", ")))).toList();
                Map<String, Object> pg = page(l, pi("page"), 10, null);
                return M("list", pg.get("list"), "page_size", 10, "total", l.size());
            }
            case "getChartRainForecast": case "getChartTempForecast": return forecast(m.equals("getChartRainForecast"));
            default: return NONE;
        }
    }

    private Map<String, Object> myBoard() {
        Map<String, Object> b = get("boards", p.get("board_id"));
        if (I(b.get("user_id")) != uid()) throw fail("boards " + pi("board_id") + " does not exist");
        return b;
    }

    /** A 24-hour forecast derived from the city's coordinate "lng,lat" (the stand-in has no weather service). */
    private Map<String, Object> forecast(boolean rain) {
        String c = Objects.requireNonNullElse(ps("city"), "");
        String[] ll = c.split(",");
        double lat = ll.length > 1 ? D(ll[1]) : 30, lng = D(ll[0]);
        long h0 = now() / 3600 * 3600;
        List<Long> times = new ArrayList<>();
        List<Double> vals = new ArrayList<>();
        int doy = LocalDate.now(ZoneOffset.UTC).getDayOfYear();
        double season = Math.cos((doy - 200) * 2 * Math.PI / 365) * (lat >= 0 ? 1 : -1);
        for (int i = 0; i < 24; i++) {
            long t = h0 + i * 3600L;
            double local = ((t / 3600.0) + lng / 15) % 24;
            double temp = 28 - Math.abs(lat) * 0.35 + season * 9 + 5 * Math.sin((local - 9) * Math.PI / 12);
            double r = Math.max(0, Math.sin((doy + i + lat + lng) / 3.0) * 4 - 1.5);
            times.add(t);
            vals.add(Math.round((rain ? r : temp) * 10) / 10.0);
        }
        double avg = vals.stream().mapToDouble(x -> x).average().orElse(0);
        double rainSum = rain ? avg : 0;
        return M("avg", num(Math.round(avg * 10) / 10.0), "skycon", rain ? (rainSum > 0.5 ? "RAIN" : "CLOUDY") : avg > 20 ? "CLEAR_DAY" : "PARTLY_CLOUDY_DAY",
                "time", times, "unit", rain ? "mm" : "°C", "value", vals);
    }

    // ---------------------------------------------------------------- plans, records, farming types, instructions, messages
    private List<Map<String, Object>> cates() { return farmRows("farming_cates"); }

    private int status(Map<String, Object> x) {
        if (Boolean.TRUE.equals(x.get("finished"))) return 3;
        return L(x.get("end_time")) < now() ? 4 : 1;
    }

    private boolean involved(Map<String, Object> x, int user) {
        return I(x.get("leader")) == user || ids(x.get("participants")).contains(user) || I(x.get("creator")) == user;
    }

    private Map<String, Object> taskInfo(Map<String, Object> x) {
        return M("farming_cate_name", name("farming_cates", x.get("farming_cate_id")), "green_house_name", name("greenhouses", x.get("green_house_id")),
                "leader_farm_nickname", nick(I(x.get("leader"))), "leader_image", avatar(I(x.get("leader"))), "leader_uid", x.get("leader"), "plan_id", x.get("id"), "status", status(x));
    }

    private Map<String, Object> missionOut(Map<String, Object> x) {
        Map<String, Object> o = taskInfo(x);
        o.put("end_time", x.get("end_time"));
        o.put("finish_time", x.get("finish_time"));
        o.put("finish_time_str", L(x.get("finish_time")) == 0 ? null : LocalDateTime.ofEpochSecond(L(x.get("finish_time")), 0, ZoneOffset.UTC).toLocalDate().toString());
        o.put("sub_green_house_name", name("subs", x.get("sub_green_house_id")));
        return o;
    }

    private List<Map<String, Object>> planList(String kind) {
        long s = pl("p_sx_stime"), e = pl("p_sx_etime");
        int st = pi("p_status");
        List<Integer> cs = ids(p.get("farming_cate_ids")), gs = ids(p.get("green_house_ids"));
        return q("plans", x -> I(x.get("farm_id")) == fid() && kind.equals(x.get("kind")) && (s == 0 || L(x.get("end_time")) >= s) && (e == 0 || L(x.get("start_time")) <= e)
                && (st == 0 || status(x) == st) && (cs.isEmpty() || cs.contains(I(x.get("farming_cate_id")))) && (gs.isEmpty() || gs.contains(I(x.get("green_house_id")))))
                .stream().sorted(Comparator.comparingLong((Map<String, Object> x) -> L(x.get("start_time"))).thenComparingInt(x -> I(x.get("id")))).toList();
    }

    private Map<String, Object> myPlan(Object id) {
        Map<String, Object> x = own("plans", id);
        return x;
    }

    private void notifyPlan(Map<String, Object> x, Collection<Integer> users) {
        for (int u : new LinkedHashSet<>(users)) if (u != 0 && u != uid()) ins("msgs", M("farm_id", x.get("farm_id"), "type", 1, "user_id", u, "plan_id", x.get("id"),
                "create_at", now(), "from", uid(), "read", new ArrayList<>()));
    }

    /** Refuses (changing nothing) when the warehouses hold less than the goods rows ask for. */
    private void checkStock(List<Map<String, Object>> goods) {
        Map<String, Double> need = new LinkedHashMap<>();
        for (Map<String, Object> g : goods)
            need.merge(I(g.get("warehouse_id")) + ":" + I(g.get("goods_id")) + ":" + I(g.get("batch_record_id")), D(g.get("amount")) * ratio(I(g.get("goods_id")), I(g.get("unit_id"))), Double::sum);
        for (var e : need.entrySet()) {
            String[] k = e.getKey().split(":");
            int wh = I(k[0]), gid = I(k[1]), batch = I(k[2]);
            double have = q("stock", x -> I(x.get("warehouse_id")) == wh && I(x.get("goods_id")) == gid && (batch == 0 || I(x.get("id")) == batch)).stream().mapToDouble(x -> D(x.get("stock_amount"))).sum();
            if (have + 1e-9 < e.getValue()) throw fail("Not enough stock of " + name("goods", gid) + " in " + name("warehouses", wh) + " (" + num(have) + " left)");
        }
    }

    /** Takes goods out of a warehouse for a plan or record (batch first when given, else oldest stock first). */
    private void consume(Map<String, Object> g, Map<String, Object> plan) {
        double base = D(g.get("amount")) * ratio(I(g.get("goods_id")), I(g.get("unit_id")));
        take(I(g.get("warehouse_id")), I(g.get("goods_id")), base, I(g.get("batch_record_id")), 2, I(plan.get("leader")), "Used by plan " + plan.get("id"));
    }

    private Object plan(String m) {
        switch (m) {
            case "getAllFarmingCate": return cates().stream().map(c -> M("id", c.get("id"), "name", c.get("name"), "is_default", I(c.get("farm_id")) == 0 ? 1 : 0,
                    "attr_list", c.getOrDefault("attr_list", List.of()))).toList();
            case "addFarmingCate": {
                if (!has("name")) throw fail("Please enter a name");
                if (cates().stream().anyMatch(c -> ps("name").equals(c.get("name")))) throw fail("This type already exists");
                ins("farming_cates", M("farm_id", fid(), "name", ps("name"), "attr_list", new ArrayList<>()));
                return OK;
            }
            case "getOrdPlanList": case "getRecordList": {
                Map<String, Object> pg = page(planList(m.equals("getRecordList") ? "record" : "plan").stream().map(this::missionOut).toList(), pi("page"), 10, dom());
                return pg;
            }
            case "getOrdPlanTdTotal": {
                ZoneOffset z = ZoneOffset.ofTotalSeconds(Math.max(-18 * 3600, Math.min(18 * 3600, utcOffset)));
                long d0 = LocalDate.now(z).toEpochSecond(LocalTime.MIN, z);
                return M("total", q("plans", x -> I(x.get("farm_id")) == fid() && "plan".equals(x.get("kind")) && status(x) != 3 && involved(x, uid())
                        && L(x.get("start_time")) < d0 + 86400 && L(x.get("end_time")) >= d0).size());
            }
            case "getPlanHistory": {
                Map<Integer, Map<String, Object>> h = new LinkedHashMap<>();
                q("plans", x -> I(x.get("farm_id")) == fid() && I(x.get("creator")) == uid()).stream().sorted((a, b) -> I(b.get("id")) - I(a.get("id")))
                        .forEach(x -> h.putIfAbsent(I(x.get("farming_cate_id")), M("plan_id", x.get("id"), "farming_cate_id", x.get("farming_cate_id"), "farming_name", name("farming_cates", x.get("farming_cate_id")))));
                return new ArrayList<>(h.values()).subList(0, Math.min(10, h.size()));
            }
            case "addOrdinaryPlan": case "addRecord": {
                boolean rec = m.equals("addRecord");
                Map<String, Object> cate = own("farming_cates", p.get("farming_cate_id"));
                List<Map<String, Object>> places = maps(p.get("perform_place_data"));
                if (places.isEmpty() && has("green_house_id")) places = List.of(M("green_house_id", p.get("green_house_id"), "sub_green_house_id", p.get("sub_green_house_id"),
                        "leader_user_id", p.get("leader_user_id"), "participant_user_ids", p.get("participant_user_ids")));
                if (places.isEmpty()) throw fail("Please select a plot");
                long st = pl("start_time"), et = has("end_time") ? pl("end_time") : st;
                if (et < st) throw fail("The end time must not be before the start time");
                List<Map<String, Object>> goods = maps(p.get("goods_data"));
                if (goods.isEmpty() && has("goods_id")) goods = List.of(pick(p, "warehouse_id", "goods_id", "amount", "unit_id", "batch_record_id", "batch_no"));
                for (Map<String, Object> g : goods) { own("goods", g.get("goods_id")); own("warehouses", g.get("warehouse_id")); }
                if (rec) { List<Map<String, Object>> all = new ArrayList<>(); for (int i = 0; i < places.size(); i++) all.addAll(goods); checkStock(all); }
                List<Integer> machines = new ArrayList<>();
                for (Object o : list(p.get("machine_data"))) machines.add(o instanceof Map<?, ?> mm ? I(mm.get("machine_id")) : I(o));
                if (machines.isEmpty() && has("machine_id")) machines.addAll(ids(p.get("machine_id")));
                for (Map<String, Object> pl : places) {
                    int gh = I(own("greenhouses", pl.get("green_house_id")).get("id"));
                    {
                        long s0 = st, e0 = et;
                        Map<String, Object> x = ins("plans", M("farm_id", fid(), "kind", rec ? "record" : "plan", "farming_cate_id", cate.get("id"), "attr_data", maps(p.get("attr_data")),
                                "green_house_id", gh, "sub_green_house_id", I(pl.get("sub_green_house_id")), "leader", I(pl.get("leader_user_id")) == 0 ? uid() : I(pl.get("leader_user_id")),
                                "participants", ids(pl.get("participant_user_ids")), "start_time", s0, "end_time", e0, "is_repeat", pi("is_repeat"), "interval_day", pi("interval_day"),
                                "remark", ps("remark"), "image", ps("image"), "audio", ps("audio"), "audio_time", pl("audio_time"), "instruction_type", pi("instruction_type"),
                                "finished", rec, "finish_time", rec ? now() : 0, "creator", uid(), "created", now(), "scores", new LinkedHashMap<>(), "comments", new ArrayList<>()));
                        for (Map<String, Object> g : goods) ins("pgoods", M("plan_id", x.get("id"), "warehouse_id", I(g.get("warehouse_id")), "goods_id", I(g.get("goods_id")),
                                "amount", S(g.get("amount")), "unit_id", I(g.get("unit_id")), "batch_record_id", I(g.get("batch_record_id")), "batch_no", S(g.get("batch_no"))));
                        for (int mc : machines) { own("machines", mc); ins("pmach", M("plan_id", x.get("id"), "machine_id", mc)); }
                        if (rec) for (Map<String, Object> g : by("pgoods", "plan_id", x.get("id"))) consume(g, x);
                        List<Integer> us = new ArrayList<>(ids(x.get("participants")));
                        us.add(I(x.get("leader")));
                        if (!rec) notifyPlan(x, us);
                    }
                }
                return OK;
            }
            case "getOrdinaryPlanDetail": {
                Map<String, Object> x = myPlan(p.get("id"));
                Map<String, Object> cate = find("farming_cates", x.get("farming_cate_id"));
                List<Map<String, Object>> attrs = new ArrayList<>();
                for (Map<String, Object> a : maps(cate == null ? null : cate.get("attr_list"))) {
                    Map<String, Object> v = maps(x.get("attr_data")).stream().filter(d -> I(d.getOrDefault("cate_attr_id", d.get("id"))) == I(a.get("id"))).findFirst().orElse(Map.of());
                    String val = S(v.get("value"));
                    List<Object> sel = list(v.get("value"));
                    attrs.add(shown(M("id", a.get("id"), "limit_type", a.get("limit_type"), "cate_attr_hide", 0, "cate_attr_id", a.get("id"), "cate_attr_name", a.get("name"),
                            "value", val, "value_sel_list", maps(a.get("value_sel_list")).stream().map(s -> M("id", s.get("id"), "name", s.get("name"),
                                    "selected", sel.stream().anyMatch(o -> I(o) == I(s.get("id")) || Objects.equals(S(o), s.get("name"))))).toList())));
                }
                Map<String, Object> scores = (Map<String, Object>) x.get("scores");
                int leader = I(x.get("leader"));
                return M("id", x.get("id"), "green_house_id", x.get("green_house_id"), "sub_green_house_id", x.get("sub_green_house_id"), "farming_cate_id", x.get("farming_cate_id"),
                        "farming_cate_name", name("farming_cates", x.get("farming_cate_id")), "start_time", x.get("start_time"), "end_time", x.get("end_time"), "status", status(x),
                        "instruction_type", x.get("instruction_type"), "is_repeat", x.get("is_repeat"), "interval_day", x.get("interval_day"),
                        "green_house_name", name("greenhouses", x.get("green_house_id")), "sub_green_house_name", name("subs", x.get("sub_green_house_id")), "base_url", dom(),
                        "comment_list", x.get("comments"), "remark", x.get("remark"), "image", x.get("image"), "audio", x.get("audio"), "audio_time", x.get("audio_time"),
                        "leader_list", M("farm_nickname", nick(leader), "score", D(scores.get(S(leader))), "user_id", leader, "user_image", avatar(leader)),
                        "participant_list", ids(x.get("participants")).stream().map(u -> M("farm_nickname", nick(u), "score", D(scores.get(S(u))), "user_id", u, "user_image", avatar(u))).toList(),
                        "goods_list", by("pgoods", "plan_id", x.get("id")).stream().map(g -> {
                            Map<String, Object> gd = find("goods", g.get("goods_id"));
                            return M("amount", g.get("amount"), "goods_id", g.get("goods_id"), "goods_name", gd == null ? null : gd.get("name"), "id", g.get("id"), "unit_id", g.get("unit_id"),
                                    "unit_name", unitName(g.get("unit_id")), "warehouse_id", g.get("warehouse_id"), "warehouse_name", name("warehouses", g.get("warehouse_id")),
                                    "remarks", gd == null ? null : gd.get("remarks"), "batch_no", g.get("batch_no"), "batch_record_id", g.get("batch_record_id"),
                                    "goods_batch_switch", gd == null ? 0 : gd.get("batch_switch"));
                        }).toList(),
                        "machine_list", by("pmach", "plan_id", x.get("id")).stream().map(c -> M("id", c.get("id"), "machine_id", c.get("machine_id"), "name", name("machines", c.get("machine_id")))).toList(),
                        "attr_list", attrs);
            }
            case "editOrdinaryPlan": {
                Map<String, Object> x = myPlan(p.get("id"));
                if (status(x) == 3 && "plan".equals(x.get("kind"))) throw fail("A finished plan cannot be changed");
                for (String k : List.of("start_time", "end_time", "audio_time")) if (has(k)) x.put(k, pl(k));
                for (String k : List.of("instruction_type", "is_repeat", "interval_day")) if (has(k)) x.put(k, pi(k));
                for (String k : List.of("remark", "image", "audio")) if (p.containsKey(k)) x.put(k, ps(k));
                if (p.containsKey("attr_data")) x.put("attr_data", maps(p.get("attr_data")));
                if (L(x.get("end_time")) < L(x.get("start_time"))) throw fail("The end time must not be before the start time");
                return OK;
            }
            case "editPlanMachine": {
                Map<String, Object> x = myPlan(p.get("plan_id"));
                List<Integer> ms = ids(p.get("machine_ids"));
                for (int mc : ms) own("machines", mc);
                del("pmach", c -> I(c.get("plan_id")) == I(x.get("id")));
                for (int mc : ms) ins("pmach", M("plan_id", x.get("id"), "machine_id", mc));
                return OK;
            }
            case "addPlanMachine": {
                Map<String, Object> x = myPlan(p.get("plan_id"));
                own("machines", p.get("machine_id"));
                ins("pmach", M("plan_id", x.get("id"), "machine_id", pi("machine_id")));
                return OK;
            }
            case "editPlanWorker": case "addPlanWorker": {
                Map<String, Object> x = myPlan(p.get("plan_id"));
                List<Integer> us = has("user_ids") ? ids(p.get("user_ids")) : ids(p.get("user_id"));
                for (int u : us) if (member(fid(), u) == null) throw fail("User " + u + " is not in this farm");
                if (pi("worker_type") == 1) {
                    if (us.size() != 1) throw fail("A plan has exactly one leader");
                    x.put("leader", us.get(0));
                } else if (m.equals("addPlanWorker")) {
                    List<Integer> ps2 = ids(x.get("participants")); ps2.addAll(us); x.put("participants", ps2);
                } else x.put("participants", us);
                notifyPlan(x, us);
                return OK;
            }
            case "addPlanGoods": case "editPlanGoods": {
                if (m.equals("addPlanGoods") && has("user_id") && !has("goods_id")) return plan("addPlanWorker");
                Map<String, Object> x = myPlan(p.get("plan_id"));
                own("goods", p.get("goods_id"));
                own("warehouses", p.get("warehouse_id"));
                Map<String, Object> g = m.equals("addPlanGoods") ? ins("pgoods", M("plan_id", x.get("id"))) : get("pgoods", p.get("id"));
                if (I(g.get("plan_id")) != I(x.get("id"))) throw fail("The goods are not in this plan");
                g.put("warehouse_id", pi("warehouse_id"));
                g.put("goods_id", pi("goods_id"));
                g.put("amount", ps("amount"));
                g.put("unit_id", pi("unit_id"));
                return OK;
            }
            case "delPlanGoods": {
                Map<String, Object> x = myPlan(p.get("plan_id"));
                del("pgoods", g -> I(g.get("id")) == pi("id") && I(g.get("plan_id")) == I(x.get("id")));
                return OK;
            }
            case "commentPlan": {
                Map<String, Object> x = myPlan(p.get("plan_id"));
                if (!has("comment_content") && !has("comment_image") && !has("comment_audio")) throw fail("Please enter a comment");
                ((List<Object>) x.get("comments")).add(M("content", ps("comment_content"), "create_at", now(), "farm_nickname", nick(uid()), "id", seq.merge("comment", 1, Integer::sum),
                        "image", ps("comment_image"), "audio", ps("comment_audio"), "audio_time", pl("comment_audio_time"), "user_id", uid(), "user_image", avatar(uid())));
                return OK;
            }
            case "scoreWorker": {
                Map<String, Object> x = myPlan(p.get("plan_id"));
                if (status(x) != 3) throw fail("Only a finished plan can be scored");
                if (I(x.get("leader")) != pi("user_id") && !ids(x.get("participants")).contains(pi("user_id"))) throw fail("This user did not work on the plan");
                ((Map<String, Object>) x.get("scores")).put(S(pi("user_id")), pi("score"));
                return OK;
            }
            case "finishOrdinaryPlan": {
                Map<String, Object> x = myPlan(p.get("plan_id"));
                if (status(x) == 3) throw fail("The plan is already finished");
                checkStock(by("pgoods", "plan_id", x.get("id")));
                for (Map<String, Object> g : by("pgoods", "plan_id", x.get("id"))) consume(g, x);
                x.put("finished", true);
                x.put("finish_time", now());
                return OK;
            }
            case "delPlan": {
                Map<String, Object> x = myPlan(p.get("id"));
                int id = I(x.get("id"));
                del("plans", y -> y == x);
                del("pgoods", g -> I(g.get("plan_id")) == id);
                del("pmach", g -> I(g.get("plan_id")) == id);
                del("msgs", g -> I(g.get("type")) == 1 && I(g.get("plan_id")) == id);
                return OK;
            }
            case "getUserOrdPlanList": {
                int u = pi("user_id");
                return page(q("plans", x -> I(x.get("farm_id")) == fid() && "plan".equals(x.get("kind")) && involved(x, u)).stream()
                        .sorted((a, b) -> Long.compare(L(b.get("start_time")), L(a.get("start_time")))).map(x -> M("end_time", x.get("end_time"),
                                "farming_cate_name", name("farming_cates", x.get("farming_cate_id")), "finish_time", x.get("finish_time"), "green_house_name", name("greenhouses", x.get("green_house_id")),
                                "plan_id", x.get("id"), "status", status(x), "sub_green_house_name", name("subs", x.get("sub_green_house_id")))).toList(), pi("page"), 10, dom());
            }
            case "getInstructions": {
                Set<Integer> crops = new HashSet<>();
                for (int s : ids(p.get("sub_green_house_id"))) { Map<String, Object> sub = find("subs", s); if (sub != null) crops.add(I(sub.get("crop_id"))); }
                int cate = pi("plan_id");
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> in : seedList("instructions")) {
                    if (!crops.isEmpty() && !crops.contains(I(in.get("crop_id")))) continue;
                    if (cate != 0) {
                        boolean any = false;
                        for (Map<String, Object> fm : maps(in.get("farm_crop_model"))) for (Map<String, Object> st : maps(fm.get("stage")))
                            for (Map<String, Object> sd : maps(st.get("stage_detail"))) any |= I(sd.get("plan_id")) == cate;
                        if (!any) continue;
                    }
                    r.add(in);
                }
                return r;
            }
            // messages
            case "overview": { // types as the app marks them read: 1 alarm, 2 notice, 3 plan
                List<Map<String, Object>> r = new ArrayList<>();
                for (int type = 1; type <= 3; type++) {
                    List<Map<String, Object>> l = myMsgs(type);
                    Map<String, Object> last = l.isEmpty() ? null : l.get(0);
                    r.add(M("unread", l.stream().filter(x -> !read(x)).count(), "msg", last == null ? null : msgText(last), "create_at", last == null ? 0 : last.get("create_at"), "type", Map.of(1, 3, 2, 1, 3, 2).get(type)));
                }
                return r;
            }
            case "unrealCount": return M("total", myMsgs(1).stream().filter(x -> !read(x)).count() + myMsgs(2).stream().filter(x -> !read(x)).count() + myMsgs(3).stream().filter(x -> !read(x)).count());
            case "getPlanMsgList": return page(myMsgs(1).stream().filter(x -> pi("read_type") == 0 || read(x) == (pi("read_type") == 2)).map(x -> {
                Map<String, Object> pl = find("plans", x.get("plan_id"));
                return M("create_at", x.get("create_at"), "end_time", pl == null ? 0 : pl.get("end_time"), "farming_cate_name", pl == null ? null : name("farming_cates", pl.get("farming_cate_id")),
                        "green_house_name", pl == null ? null : name("greenhouses", pl.get("green_house_id")), "id", x.get("id"), "plan_id", x.get("plan_id"),
                        "sub_green_house_name", pl == null ? null : name("subs", pl.get("sub_green_house_id")), "type", 1, "user_farm_nickname", nick(I(x.get("from"))));
            }).toList(), pi("page"), 10, dom());
            case "getAlarmList": return page(myMsgs(2).stream().filter(x -> pi("read_type") == 0 || read(x) == (pi("read_type") == 2)).map(x -> M("greenhouse", name("greenhouses", x.get("greenhouse_id")),
                    "greenhouse_id", x.get("greenhouse_id"), "content", x.get("content"), "create_at", x.get("create_at"), "id", x.get("id"), "type", x.get("level"), "title", x.get("title"))).toList(),
                    pi("page"), has("page_size") ? pi("page_size") : 10, dom());
            case "getSystemMsgList": return page(myMsgs(3).stream().map(x -> M("id", x.get("id"), "content", x.get("content"), "create_at", x.get("create_at"), "user_id", x.get("from"),
                    "user_farm_nickname", nick(I(x.get("from"))), "user_image", S(find("users", x.get("from")) == null ? null : find("users", x.get("from")).get("image")))).toList(), pi("page"), 10, dom());
            case "addFarmNoticeMsg": {
                if (!has("notice_content")) throw fail("Please enter a message");
                ins("msgs", M("farm_id", fid(), "type", 3, "user_id", 0, "from", uid(), "content", ps("notice_content"), "create_at", now(), "read", new ArrayList<>(List.of(uid()))));
                return OK;
            }
            case "setRead": case "setReadAll": {
                int type = Map.of(1, 2, 2, 3, 3, 1).getOrDefault(pi("type"), 0);
                for (Map<String, Object> x : myMsgs(type)) if (m.equals("setReadAll") || I(x.get("id")) == pi("id")) {
                    List<Integer> r = ids(x.get("read"));
                    if (!r.contains(uid())) r.add(uid());
                    x.put("read", r);
                }
                return OK;
            }
            default: return NONE;
        }
    }

    private List<Map<String, Object>> myMsgs(int type) {
        int f = fid();
        return q("msgs", x -> I(x.get("type")) == type && I(x.get("farm_id")) == f && (I(x.get("user_id")) == 0 || I(x.get("user_id")) == uid()))
                .stream().sorted((a, b) -> I(b.get("id")) - I(a.get("id"))).toList();
    }

    private boolean read(Map<String, Object> x) { return ids(x.get("read")).contains(uid()); }

    private String msgText(Map<String, Object> x) {
        if (I(x.get("type")) != 1) return S(x.get("content"));
        Map<String, Object> pl = find("plans", x.get("plan_id"));
        return nick(I(x.get("from"))) + ": " + (pl == null ? "" : name("farming_cates", pl.get("farming_cate_id")));
    }

    // ---------------------------------------------------------------- goods, warehouses, stock
    private String unitName(Object unitId) {
        Map<String, Object> u = find("gunits", unitId);
        if (u != null) return S(u.get("unit_name"));
        return seedList("units").stream().filter(x -> I(x.get("id")) == I(unitId)).map(x -> S(x.get("name"))).findFirst().orElse("");
    }

    /** How many base units one of this unit holds (1 for the base unit or an unknown unit). */
    private double ratio(int goods, int unit) {
        Map<String, Object> u = find("gunits", unit);
        return u != null && I(u.get("goods_id")) == goods ? D(u.get("ratio")) : 1;
    }

    private Map<String, Object> baseUnit(int goods) {
        return one("gunits", u -> I(u.get("goods_id")) == goods && I(u.get("unit_type")) == 1);
    }

    private double stock(int warehouse, int goods) {
        return q("stock", s -> (warehouse == 0 || I(s.get("warehouse_id")) == warehouse) && I(s.get("goods_id")) == goods).stream().mapToDouble(s -> D(s.get("stock_amount"))).sum();
    }

    private List<Map<String, Object>> unitsOut(int goods) {
        Map<String, Object> b = baseUnit(goods);
        return by("gunits", "goods_id", goods).stream().map(u -> M("little_unit_id", b == null ? u.get("id") : b.get("id"), "ratio", num(D(u.get("ratio"))), "unit_id", u.get("id"),
                "unit_name", u.get("unit_name"), "unit_type", u.get("unit_type"))).toList();
    }

    private void put(int wh, int goods, double base, Map<String, Object> item, int method, int user) {
        String bn = Objects.requireNonNullElse(S(item.get("batch_no")), "");
        Map<String, Object> s = one("stock", x -> I(x.get("warehouse_id")) == wh && I(x.get("goods_id")) == goods && bn.equals(x.get("batch_no")));
        if (s == null) s = ins("stock", M("warehouse_id", wh, "goods_id", goods, "batch_no", bn, "stock_amount", 0.0, "produce_date_time", L(item.get("produce_date_time")),
                "shelf_life", I(item.get("shelf_life")), "valid_date_time", L(item.get("valid_date_time")), "created", now()));
        s.put("stock_amount", D(s.get("stock_amount")) + base);
        ins("inout", M("farm_id", fid(), "in", true, "warehouse_id", wh, "goods_id", goods, "amount", base, "batch_no", bn, "method", method, "user_id", user, "ctime", pl("ctime")));
    }

    private void take(int wh, int goods, double base, int batch, int method, int user, String remark) {
        List<Map<String, Object>> src = q("stock", x -> I(x.get("warehouse_id")) == wh && I(x.get("goods_id")) == goods && (batch == 0 || I(x.get("id")) == batch))
                .stream().sorted(Comparator.comparingLong(x -> L(x.get("created")))).toList();
        double have = src.stream().mapToDouble(x -> D(x.get("stock_amount"))).sum();
        if (have + 1e-9 < base) throw fail("Not enough stock of " + name("goods", goods) + " in " + name("warehouses", wh) + " (" + num(have) + " left)");
        double left = base;
        for (Map<String, Object> s : src) {
            double n = Math.min(left, D(s.get("stock_amount")));
            s.put("stock_amount", D(s.get("stock_amount")) - n);
            left -= n;
        }
        ins("inout", M("farm_id", fid(), "in", false, "warehouse_id", wh, "goods_id", goods, "amount", base, "method", method, "user_id", user, "remark", remark, "ctime", now()));
    }

    private Map<String, Object> goodsOut(Map<String, Object> g, int wh) {
        Map<String, Object> b = baseUnit(I(g.get("id")));
        return M("brand", g.get("brand"), "barcode", g.get("barcode"), "batch_switch", g.get("batch_switch"), "shelf_life", g.get("shelf_life"), "goods_id", g.get("id"),
                "goods_name", g.get("name"), "goods_type_id", g.get("type_id"), "image", g.get("image"), "little_unit_name", b == null ? null : b.get("unit_name"),
                "price", D(g.get("price")), "price_unit", g.get("price_unit"), "sum_amount", num(stock(wh, I(g.get("id")))));
    }

    /** A chosen attribute's value as text: the names of the selected options (typed-in values stay as they are). */
    private static Map<String, Object> shown(Map<String, Object> a) {
        List<String> names = maps(a.get("value_sel_list")).stream().filter(x -> Boolean.TRUE.equals(x.get("selected"))).map(x -> S(x.get("name"))).toList();
        if (I(a.get("limit_type")) != 3 && !names.isEmpty()) a.put("value", String.join(",", names));
        return a;
    }

    private List<Map<String, Object>> typeAttrs(Object typeId, Object data) {
        Map<String, Object> t = find("goods_types", typeId);
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> a : maps(t == null ? null : t.get("attr_list"))) {
            Map<String, Object> v = maps(data).stream().filter(d -> I(d.getOrDefault("type_attr_id", d.get("id"))) == I(a.get("id"))).findFirst().orElse(Map.of());
            List<Object> sel = list(v.get("value"));
            r.add(shown(M("id", a.get("id"), "limit_type", a.get("limit_type"), "type_attr_hide", 0, "type_attr_id", a.get("id"), "type_attr_name", a.get("name"), "value", S(v.get("value")),
                    "value_sel_list", maps(a.get("value_sel_list")).stream().map(s -> M("id", s.get("id"), "name", s.get("name"),
                            "selected", sel.stream().anyMatch(o -> I(o) == I(s.get("id")) || Objects.equals(S(o), s.get("name"))))).toList())));
        }
        return r;
    }

    private Object store(String m) {
        switch (m) {
            case "getWarehouse": return farmRows("warehouses").stream().map(w -> pick(w, "id", "name")).toList();
            case "getUnits": return seedList("units");
            case "getAllGoodsType": return farmRows("goods_types").stream().map(t -> M("id", t.get("id"), "name", t.get("name"), "attr_list", t.getOrDefault("attr_list", List.of()))).toList();
            case "addGoodsType": {
                if (!has("type_name")) throw fail("Please enter a name");
                if (farmRows("goods_types").stream().anyMatch(t -> ps("type_name").equals(t.get("name")))) throw fail("This type already exists");
                ins("goods_types", M("farm_id", fid(), "name", ps("type_name"), "attr_list", new ArrayList<>()));
                return OK;
            }
            case "getGoods": return farmRows("goods_types").stream().map(t -> M("id", t.get("id"), "name", t.get("name"), "goods", by("goods", "type_id", t.get("id")).stream().filter(g -> I(g.get("farm_id")) == fid()).map(g -> {
                Map<String, Object> b = baseUnit(I(g.get("id")));
                return M("id", g.get("id"), "goods_name", g.get("name"), "brand", g.get("brand"), "unit", b == null ? null : b.get("unit_name"), "unit_id", b == null ? 0 : b.get("id"),
                        "remarks", g.get("remarks"), "batch_switch", g.get("batch_switch"));
            }).toList())).toList();
            case "addGoods": case "editGoods": {
                if (!has("name")) throw fail("Please enter the goods name");
                own("goods_types", p.get("type_id"));
                boolean add = m.equals("addGoods");
                Map<String, Object> g = add ? M("farm_id", fid()) : own("goods", p.get("id"));
                for (String k : List.of("name", "brand", "price", "barcode", "remarks", "goods_no", "distribute_company", "price_unit", "image")) if (p.containsKey(k)) g.put(k, ps(k));
                for (String k : List.of("type_id", "batch_switch", "shelf_life", "custodian_uid")) if (p.containsKey(k)) g.put(k, pi(k));
                if (p.containsKey("attr_data")) g.put("attr_data", maps(p.get("attr_data")));
                if (add) {
                    if (!has("unit_name")) throw fail("Please enter the unit");
                    ins("goods", g);
                    ins("gunits", M("goods_id", g.get("id"), "unit_name", ps("unit_name"), "ratio", 1.0, "unit_type", 1));
                } else if (has("unit_name")) baseUnit(I(g.get("id"))).put("unit_name", ps("unit_name"));
                if (add || p.containsKey("is_many_unit")) {
                    // sub-units in the order sent ("0", "1"): kept by position so their ids stay valid
                    List<Map<String, Object>> old = q("gunits", u -> I(u.get("goods_id")) == I(g.get("id")) && I(u.get("unit_type")) == 2);
                    List<Map<String, Object>> sent = pi("is_many_unit") == 1 ? maps(p.get("many_unit_data")) : List.of();
                    for (int i = 0; i < Math.max(old.size(), sent.size()); i++) {
                        if (i >= sent.size()) { Map<String, Object> o = old.get(i); del("gunits", x -> x == o); continue; }
                        Map<String, Object> u = i < old.size() ? old.get(i) : ins("gunits", M("goods_id", g.get("id"), "unit_type", 2));
                        if (D(sent.get(i).get("amount")) <= 0) throw fail("Please enter the unit amount");
                        u.put("unit_name", S(sent.get(i).get("unit_name")));
                        u.put("ratio", D(sent.get(i).get("amount")));
                    }
                    g.put("is_many_unit", pi("is_many_unit"));
                }
                return OK;
            }
            case "deleteGoods": {
                Map<String, Object> g = own("goods", p.get("id"));
                if (stock(0, I(g.get("id"))) > 1e-9) throw fail("Goods with stock cannot be deleted");
                int id = I(g.get("id"));
                del("goods", x -> x == g);
                del("gunits", x -> I(x.get("goods_id")) == id);
                del("stock", x -> I(x.get("goods_id")) == id);
                return OK;
            }
            case "getGoodsList": {
                int wh = pi("warehouse_id"), type = pi("goods_type_id");
                if (wh != 0) own("warehouses", wh);
                return M("base_url", dom(), "list", farmRows("goods").stream().filter(g -> type == 0 || I(g.get("type_id")) == type).map(g -> goodsOut(g, wh)).toList());
            }
            case "getGoodsInfo": {
                Map<String, Object> g = own("goods", p.get("goods_id"));
                int id = I(g.get("id"));
                Map<String, Object> b = baseUnit(id);
                Map<String, Object> info = M("base_unit", b == null ? null : b.get("unit_name"), "barcode", g.get("barcode"), "batch_switch", g.get("batch_switch"), "brand", g.get("brand"),
                        "custodian_uid", g.get("custodian_uid"), "custodian_nickname", I(g.get("custodian_uid")) == 0 ? null : nick(I(g.get("custodian_uid"))),
                        "distribute_company", g.get("distribute_company"), "shelf_life", g.get("shelf_life"), "goods_id", id, "goods_no", g.get("goods_no"), "goods_name", g.get("name"),
                        "goods_type_name", name("goods_types", g.get("type_id")), "image", url(g.get("image")), "price", D(g.get("price")), "price_unit", g.get("price_unit"),
                        "price_unit_ratio", "1", "sub_unit", by("gunits", "goods_id", id).stream().filter(u -> I(u.get("unit_type")) == 2)
                                .map(u -> M("ratio", num(D(u.get("ratio"))), "unit_name", u.get("unit_name"))).toList(), "remarks", g.get("remarks"), "attr_data", typeAttrs(g.get("type_id"), g.get("attr_data")));
                return M("info", info, "list", M("all", num(stock(0, id)), "list", farmRows("warehouses").stream()
                        .map(w -> M("amount", num(stock(I(w.get("id")), id)), "warehouse_id", w.get("id"), "warehouse_name", w.get("name"))).toList()));
            }
            case "getEditGoodsInfo": {
                Map<String, Object> g = own("goods", p.get("id"));
                int id = I(g.get("id"));
                Map<String, Object> b = baseUnit(id);
                return M("id", id, "name", g.get("name"), "type_id", g.get("type_id"), "brand", g.get("brand"), "barcode", g.get("barcode"), "unit_name", b == null ? null : b.get("unit_name"),
                        "is_many_unit", I(g.get("is_many_unit")), "price", g.get("price"), "price_unit", g.get("price_unit"), "image", g.get("image"),
                        "many_unit_data", by("gunits", "goods_id", id).stream().filter(u -> I(u.get("unit_type")) == 2).map(u -> M("id", u.get("id"), "amount", num(D(u.get("ratio"))), "unit_name", u.get("unit_name"))).toList(),
                        "remarks", g.get("remarks"), "attr_data", typeAttrs(g.get("type_id"), g.get("attr_data")), "goods_no", g.get("goods_no"), "distribute_company", g.get("distribute_company"),
                        "custodian_uid", g.get("custodian_uid"), "custodian_nickname", I(g.get("custodian_uid")) == 0 ? null : nick(I(g.get("custodian_uid"))),
                        "batch_switch", I(g.get("batch_switch")), "shelf_life", I(g.get("shelf_life")));
            }
            case "getGoodsUnitList": return unitsOut(I(own("goods", p.get("goods_id")).get("id")));
            case "getGoodsStockSelList": return M("list", ids(p.get("goods_ids")).stream().map(gid -> {
                Map<String, Object> g = own("goods", gid);
                Map<String, Object> b = baseUnit(gid);
                return M("goods_id", gid, "warehouse_list", farmRows("warehouses").stream().filter(w -> stock(I(w.get("id")), gid) > 1e-9).map(w -> M("warehouse_id", w.get("id"),
                        "warehouse_name", w.get("name"), "goods_id", gid, "goods_name", g.get("name"), "amount", num(stock(I(w.get("id")), gid)), "unit_id", b == null ? 0 : b.get("id"),
                        "unit_name", b == null ? "" : b.get("unit_name"), "units", unitsOut(gid))).toList());
            }).toList());
            case "getGoodsBatchList": {
                int wh = I(own("warehouses", p.get("warehouse_id")).get("id"));
                Map<String, Object> g = own("goods", p.get("goods_id"));
                Map<String, Object> b = baseUnit(I(g.get("id")));
                return M("domain", dom(), "list", q("stock", s -> I(s.get("warehouse_id")) == wh && I(s.get("goods_id")) == I(g.get("id")) && D(s.get("stock_amount")) > 1e-9).stream()
                        .map(s -> M("batch_no", s.get("batch_no"), "goods_type_name", name("goods_types", g.get("type_id")), "goods_unit_name", b == null ? null : b.get("unit_name"),
                                "produce_date_time", s.get("produce_date_time"), "record_id", s.get("id"), "shelf_life", s.get("shelf_life"), "stock_amount", D(s.get("stock_amount")),
                                "unit_id", b == null ? 0 : b.get("id"), "valid_date_time", s.get("valid_date_time"))).toList());
            }
            case "storage": case "deposit": {
                boolean in = m.equals("storage");
                int wh = I(own("warehouses", p.get("warehouse_id")).get("id"));
                if (member(fid(), pi("user_id")) == null) throw fail("Please select a worker");
                List<Map<String, Object>> items = maps(p.get("goods_info"));
                if (items.isEmpty()) throw fail("Please select goods");
                // check everything first so that a refused item changes nothing
                Map<String, Double> need = new HashMap<>();
                for (Map<String, Object> it : items) {
                    own("goods", it.get("goods_id"));
                    double base = D(it.get("amount")) * (it.get("ratio") == null ? 1 : D(it.get("ratio")));
                    if (base <= 0) throw fail("The amount must be greater than 0");
                    it.put("base", base);
                    if (!in) need.merge(I(it.get("goods_id")) + ":" + I(it.get("batch_record_id")), base, Double::sum);
                }
                for (var e : need.entrySet()) {
                    String[] k = e.getKey().split(":");
                    int gid = I(k[0]), batch = I(k[1]);
                    double have = q("stock", x -> I(x.get("warehouse_id")) == wh && I(x.get("goods_id")) == gid && (batch == 0 || I(x.get("id")) == batch)).stream().mapToDouble(x -> D(x.get("stock_amount"))).sum();
                    if (have + 1e-9 < e.getValue()) throw fail("Not enough stock of " + name("goods", gid) + " in " + name("warehouses", wh) + " (" + num(have) + " left)");
                }
                for (Map<String, Object> it : items) {
                    if (in) put(wh, I(it.get("goods_id")), D(it.get("base")), it, pi("method"), pi("user_id"));
                    else take(wh, I(it.get("goods_id")), D(it.get("base")), I(it.get("batch_record_id")), pi("method"), pi("user_id"), S(it.get("remark")));
                }
                return OK;
            }
            // harvest
            case "getAllSpec": return farmRows("specs").stream().map(s -> pick(s, "id", "name")).toList();
            case "addSpec": {
                if (!has("spec_name")) throw fail("Please enter a name");
                ins("specs", M("farm_id", fid(), "name", ps("spec_name")));
                return OK;
            }
            case "addRecovery": case "addRecoveryByUser": {
                own("specs", p.get("spec_id"));
                List<Map<String, Object>> zones = maps(p.get("zone_info"));
                if (zones.isEmpty()) zones = List.of(M("green_house_id", p.get("green_house_id"), "sub_green_house_id", p.get("sub_green_house_id"), "amount", p.get("amount"), "plant_id", p.get("plant_id")));
                List<Integer> users = ids(p.get("user_id"));
                if (users.isEmpty()) users = List.of(uid());
                for (int u : users) if (member(fid(), u) == null) throw fail("User " + u + " is not in this farm");
                for (Map<String, Object> z : zones) {
                    int sub = I(z.getOrDefault("sub_green_house_id", z.getOrDefault("sub_zone_id", z.get("plant_id"))));
                    Map<String, Object> s = get("subs", sub);
                    own("greenhouses", s.get("green_house_id"));
                    double amt = D(z.getOrDefault("amount", z.get("volume")));
                    if (amt <= 0) throw fail("Please enter the harvest amount");
                    ins("harvests", M("farm_id", fid(), "green_house_id", s.get("green_house_id"), "sub_green_house_id", sub, "plant_id", sub, "crop_id", s.get("crop_id"),
                            "recovery_time", pl("recovery_time") == 0 ? now() : pl("recovery_time"), "spec_id", pi("spec_id"), "amount", amt, "crop_level", pi("crop_level"),
                            "fresh_day", pi("fresh_day"), "remark", ps("remark"), "images", list(p.get("images")), "user_ids", users));
                }
                return OK;
            }
            case "getRecoveryStatisticsList": {
                long s = pl("start_time"), e = pl("end_time");
                List<Map<String, Object>> hs = harvests(s, e);
                Map<String, Map<String, Object>> g = new LinkedHashMap<>();
                for (Map<String, Object> h : hs) {
                    String k = h.get("sub_green_house_id") + ":" + h.get("spec_id") + ":" + h.get("crop_level");
                    Map<String, Object> r = g.computeIfAbsent(k, x -> M("amount", 0.0, "crop_id", h.get("crop_id"), "crop_level", h.get("crop_level"), "crop_name", name("crops", h.get("crop_id")),
                            "green_house_id", h.get("green_house_id"), "green_house_name", name("greenhouses", h.get("green_house_id")), "plant_id", h.get("plant_id"), "spec_id", h.get("spec_id"),
                            "spec_name", name("specs", h.get("spec_id")), "sub_green_house_id", h.get("sub_green_house_id"), "sub_green_house_name", name("subs", h.get("sub_green_house_id")),
                            "user", new ArrayList<Map<String, Object>>()));
                    r.put("amount", D(r.get("amount")) + D(h.get("amount")));
                    List<Map<String, Object>> us = (List<Map<String, Object>>) r.get("user");
                    for (int u : ids(h.get("user_ids"))) if (us.stream().noneMatch(x -> I(x.get("id")) == u)) us.add(M("id", u, "name", nick(u)));
                }
                List<Map<String, Object>> l = g.values().stream().peek(r -> r.put("amount", num(D(r.get("amount"))))).toList();
                Map<String, Object> pg = page(l, pi("page"), 10, null);
                return M("total", l.size(), "page_size", 10, "recovery_amount", num(hs.stream().mapToDouble(h -> D(h.get("amount"))).sum()), "list", pg.get("list"));
            }
            case "getRecoveryDetailList": {
                List<Integer> us = ids(p.get("user_ids"));
                int lv = pi("crop_level"), spec = pi("spec_id"), plant = pi("plant_id"), zone = pi("zone_id");
                List<Map<String, Object>> l = harvests(pl("start_time"), pl("end_time")).stream().filter(h -> (lv == 0 || I(h.get("crop_level")) == lv) && (spec == 0 || I(h.get("spec_id")) == spec)
                        && (plant == 0 || I(h.get("plant_id")) == plant) && (zone == 0 || I(h.get("sub_green_house_id")) == zone || I(h.get("green_house_id")) == zone)
                        && (us.isEmpty() || ids(h.get("user_ids")).stream().anyMatch(us::contains)))
                        .map(h -> M("amount", D(h.get("amount")), "images", h.get("images"), "remark", h.get("remark"), "recovery_time", h.get("recovery_time"))).toList();
                return page(l, pi("page"), has("page_size") ? pi("page_size") : 10, dom());
            }
            case "getUserZoneList": {
                int u = pi("user_id");
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> g : farmRows("greenhouses")) for (Map<String, Object> s : by("subs", "green_house_id", g.get("id")))
                    if (I(s.get("leader_id")) == u) r.add(M("sub_zone_id", s.get("id"), "sub_zone_name", s.get("name"), "zone_id", g.get("id"), "zone_name", g.get("name")));
                return r;
            }
            default: return NONE;
        }
    }

    private List<Map<String, Object>> harvests(long s, long e) {
        return q("harvests", h -> I(h.get("farm_id")) == fid() && (s == 0 || L(h.get("recovery_time")) >= s) && (e == 0 || L(h.get("recovery_time")) <= e))
                .stream().sorted((a, b) -> Long.compare(L(b.get("recovery_time")), L(a.get("recovery_time")))).toList();
    }

    // ---------------------------------------------------------------- machines, staff, roles
    private Map<String, Object> staffOut(Map<String, Object> mm) {
        Map<String, Object> u = find("users", mm.get("user_id"));
        return M("id", mm.get("id"), "user_id", mm.get("user_id"), "image", u == null ? null : u.get("image"), "farm_nickname", mm.get("farm_nickname"),
                "role_id", mm.get("role_id"), "role_name", name("roles", mm.get("role_id")));
    }

    private Map<String, Object> staff(int user) {
        Map<String, Object> mm = member(fid(), user);
        if (mm == null) throw fail("User " + user + " is not in this farm");
        return mm;
    }

    private Object people(String m) {
        switch (m) {
            case "getMachineAllType": return farmRows("machine_types").stream().map(t -> pick(t, "id", "name")).toList();
            case "addMachineType": {
                if (!has("name")) throw fail("Please enter a name");
                if (farmRows("machine_types").stream().anyMatch(t -> ps("name").equals(t.get("name")))) throw fail("This type already exists");
                ins("machine_types", M("farm_id", fid(), "name", ps("name")));
                return OK;
            }
            case "getAllMachine": return farmRows("machines").stream().map(x -> pick(x, "id", "name")).toList();
            case "getMachineByType": return farmRows("machine_types").stream().map(t -> M("type_id", t.get("id"), "type_name", t.get("name"), "list",
                    by("machines", "type_id", t.get("id")).stream().map(x -> M("fee", x.get("fee"), "image", url(x.get("image")), "machine_id", x.get("id"), "machine_name", x.get("name"), "model", x.get("model"))).toList())).toList();
            case "addMachine": case "editMachine": {
                if (!has("name")) throw fail("Please enter a name");
                own("machine_types", p.get("type_id"));
                Map<String, Object> x = m.equals("addMachine") ? M("farm_id", fid()) : own("machines", p.get("id"));
                for (String k : List.of("name", "model", "fee", "image")) if (p.containsKey(k)) x.put(k, ps(k));
                x.put("type_id", pi("type_id"));
                if (!x.containsKey("id")) ins("machines", x);
                return OK;
            }
            case "deleteMachine": { Map<String, Object> x = own("machines", p.get("id")); del("machines", y -> y == x); return OK; }
            case "getMachineDetail": {
                Map<String, Object> x = own("machines", p.get("id"));
                return M("fee", x.get("fee"), "id", x.get("id"), "image", url(x.get("image")), "model", x.get("model"), "name", x.get("name"), "type_id", x.get("type_id"), "type_name", name("machine_types", x.get("type_id")));
            }
            case "getMachineUses": {
                int id = I(own("machines", p.get("id")).get("id"));
                List<Map<String, Object>> l = by("pmach", "machine_id", id).stream().map(c -> find("plans", c.get("plan_id"))).filter(x -> x != null && status(x) == 3)
                        .sorted((a, b) -> Long.compare(L(b.get("finish_time")), L(a.get("finish_time"))))
                        .map(x -> {
                            List<Integer> ws = new ArrayList<>(List.of(I(x.get("leader"))));
                            ws.addAll(ids(x.get("participants")));
                            return M("farming_cate_name", name("farming_cates", x.get("farming_cate_id")), "finish_time", x.get("finish_time"), "plan_id", x.get("id"),
                                    "used_time", num(Math.max(0, L(x.get("end_time")) - L(x.get("start_time"))) / 3600.0) + "h", "worker_str", ws.stream().map(this::nick).collect(Collectors.joining(", ")));
                        }).toList();
                return page(l, pi("page"), 10, dom());
            }
            case "getAllRole": return t("roles").stream().map(r -> pick(r, "id", "name")).toList();
            case "getAllUser": return M("image_domain", dom(), "list", farmRows("members").stream().map(this::staffOut).toList());
            case "getInfo": {
                Map<String, Object> mm = staff(pi("user_id"));
                Map<String, Object> u = get("users", mm.get("user_id"));
                return M("farm_nickname", mm.get("farm_nickname"), "id", mm.get("id"), "image", url(u.get("image")), "email", u.get("email"), "phone", u.get("phone"),
                        "phone_prefix", u.get("phone_prefix"), "str_username", u.get("phone") != null ? u.get("phone") : u.get("email"), "role_id", mm.get("role_id"),
                        "role_name", name("roles", mm.get("role_id")), "user_id", u.get("id"));
            }
            case "addStaff": {
                String acc = pi("type") == 2 ? ps("email") : ps("phone");
                if (acc == null || acc.isEmpty()) throw fail("Please enter a phone number or e-mail");
                get("roles", p.get("role_id"));
                if (pi("role_id") == 1) throw fail("A farm has one owner");
                limit("user", farmRows("members").size());
                Map<String, Object> u = userBy(acc);
                String pw = null;
                if (u == null) {
                    pw = has("password") ? pw("password") : String.format("%08d", rnd.nextInt(100000000));
                    u = newUser(acc, pw);
                    u.put("must_change", true);
                    if (has("nickname")) u.put("nickname", ps("nickname"));
                } else if (member(fid(), I(u.get("id"))) != null) throw fail("This user is already in the farm");
                ins("members", M("farm_id", fid(), "user_id", u.get("id"), "role_id", pi("role_id"), "farm_nickname", has("nickname") ? ps("nickname") : u.get("nickname")));
                if (I(u.get("farm_id")) == 0) u.put("farm_id", fid());
                return M("password", pw);
            }
            case "editStaff": {
                Map<String, Object> mm = staff(pi("user_id"));
                if (has("role_id")) {
                    get("roles", p.get("role_id"));
                    if (I(mm.get("role_id")) == 1 || pi("role_id") == 1) throw fail("The owner's role cannot be changed");
                    mm.put("role_id", pi("role_id"));
                }
                if (has("nickname")) mm.put("farm_nickname", ps("nickname"));
                return OK;
            }
            case "deleteStaff": {
                Map<String, Object> mm = staff(pi("user_id"));
                if (I(mm.get("role_id")) == 1) throw fail("The owner cannot be removed");
                del("members", x -> x == mm);
                return OK;
            }
            default: return NONE;
        }
    }

    // ---------------------------------------------------------------- Mobile/<Controller>/<action> (the older Rx stack)
    Object backend(String path, Map<String, Object> params, String token) {
        p = params;
        Integer u = token == null ? null : tokens.get(token.trim());
        me = u == null ? null : find("users", u);
        if (me == null) throw new Fail(40001, "token invalid");
        Object data;
        switch (path) {
            case "device/getdeviceinfo": {
                Map<String, Object> d = own("devices", has("device_id") ? p.get("device_id") : p.get("id"));
                data = M("base", deviceOut(d), "now", latestAll(I(d.get("id"))).stream().map(r -> M("title", metric(I(r.get("metric_id"))).get("name"), "value", num(D(r.get("value"))),
                        "unit", metric(I(r.get("metric_id"))).get("unit"))).toList(), "chart", trend(I(d.get("id")), 0, now() - 86400, 0), "chart_date", LocalDate.now(ZoneOffset.UTC).toString(),
                        "socket_count", S(by("nodes", "device_id", d.get("id")).size()));
                break;
            }
            case "autoirrigation/getirrigationlist": data = farmRows("devices").stream().filter(d -> I(d.get("type")) == 3 || I(d.get("type")) == 4).map(d -> M("id", S(d.get("id")),
                    "name", d.get("name"), "farm_id", S(d.get("farm_id")), "green_house_id", S(d.get("zone_id")), "physical_sn", d.get("sn"), "device_id", S(d.get("id")), "device_type", S(d.get("type")),
                    "list", List.of(by("nodes", "device_id", d.get("id")).stream().map(n -> M("id", S(n.get("id")), "node_name", n.get("node_name"), "state", S(n.get("status")),
                            "physical_sn", n.get("node_sn"), "node_type", S(n.get("node_type")), "master_id", S(d.get("id")))).toList()))).toList(); break;
            case "userpay/getresidualflow": data = M("rest_flow", own("devices", has("device_id") ? p.get("device_id") : p.get("id")).get("remain_data")); break;
            case "device/editdevicename": {
                Map<String, Object> d = own("devices", has("device_id") ? p.get("device_id") : p.get("id"));
                if (!has("name")) throw new Fail(0, "Please enter a name");
                d.put("name", ps("name"));
                data = OK;
                break;
            }
            case "device/cutdevice": own("devices", has("device_id") ? p.get("device_id") : p.get("id")).put("zone_id", 0); data = OK; break;
            case "ctrldevice/gethandlelog": data = M("log", by("dlogs", "device_id", own("devices", has("device_id") ? p.get("device_id") : p.get("id")).get("id")).stream()
                    .map(x -> M("created", S(x.get("create_at")), "content", x.get("content"), "user_name", x.get("user"))).toList()); break;
            case "farming/getplanoverview": {
                List<Map<String, Object>> l = farmRows("plans");
                data = M("total", l.size(), "list", l.stream().map(this::missionOut).toList(),
                        "green", farmRows("greenhouses").stream().map(g -> M("green_house_id", S(g.get("id")), "green_house_name", g.get("name"))).toList(),
                        "farming", cates().stream().map(c -> M("farming_id", S(c.get("id")), "farming_name", c.get("name"))).toList());
                break;
            }
            case "farming/addfarmingcate": plan("addFarmingCate"); data = OK; break;
            case "greenhouse/saveregion": farm("addRegion"); data = OK; break;
            case "greenhouse/fetchdatabyself": data = M("crops", t("crops").stream().map(c -> M("name", c.get("name"), "img", c.get("image"), "id", S(c.get("id")))).toList(),
                    "variety", has("crop_id") ? by("varieties", "crop_id", p.get("crop_id")).stream().map(v -> M("id", S(v.get("id")), "name", v.get("name"))).toList() : List.of()); break;
            case "crop/addcropvariety": p.put("name", p.getOrDefault("crop_variety_name", p.get("name"))); farm("addVariety"); data = OK; break;
            case "greenhouse/getregionlist": data = farmRows("regions").stream().map(r -> M("name", r.get("name"), "status", "1", "farm_id", S(r.get("farm_id")), "id", S(r.get("id")))).toList(); break;
            case "recovery/revocerystatisticslist": {
                @SuppressWarnings("unchecked") Map<String, Object> st = (Map<String, Object>) store("getRecoveryStatisticsList");
                List<Map<String, Object>> l = ((List<Map<String, Object>>) st.get("list")).stream().map(r -> M("green_house_id", S(r.get("green_house_id")), "green_house_name", r.get("green_house_name"),
                        "plant_id", S(r.get("plant_id")), "pipe_id", S(r.get("sub_green_house_id")), "pipe_name", r.get("sub_green_house_name"), "specification_id", S(r.get("spec_id")),
                        "crop_level", S(r.get("crop_level")), "crop_name", r.get("crop_name"), "specification_name", r.get("spec_name"), "amount", r.get("amount"),
                        "user", ((List<Map<String, Object>>) r.get("user")).stream().map(x -> x.get("name")).toList(),
                        "user_ids", ((List<Map<String, Object>>) r.get("user")).stream().map(x -> S(x.get("id"))).collect(Collectors.joining(",")))).toList();
                Map<String, Object> out = M("status", 1, "message", "success", "data", l, "total", S(st.get("total")), "amount", st.get("recovery_amount"));
                return out;
            }
            case "recovery/addspecification": p.put("spec_name", p.getOrDefault("name", p.get("spec_name"))); store("addSpec"); data = OK; break;
            case "warehouse/getunitlist": data = seedList("units").stream().map(x -> M("unit_id", S(x.get("id")), "id", S(x.get("id")), "unit", x.get("name"), "amount", "1")).toList(); break;
            case "warehouse/addmachinetype": people("addMachineType"); data = OK; break;
            case "warehouse/addstore": {
                if (!has("name")) throw fail("Please enter a name");
                ins("warehouses", M("farm_id", fid(), "name", ps("name")));
                data = OK;
                break;
            }
            default: throw fail("unknown path " + path);
        }
        return FarmServer.env("status", 1, "message", "success", data);
    }
}
