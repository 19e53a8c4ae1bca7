/*
 * VendorServer: a plain local stand-in for the tracker vendor's REST server, for running and
 * testing the app without it. It commands no trackers. It keeps in memory what the app sends and
 * answers from that and from seed.json (the users, the known trackers, abilities per model,
 * points, trips, geofences, notifications, app parameters). Contract: data/remote/AlfaApi.kt and the response classes.
 * Every answer is HTTP 200 with the JSON envelope
 * {success, message, data}; business errors are success:false plus a message.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class VendorServer {
    static final DateTimeFormatter ZAMAN = DateTimeFormatter.ofPattern("yyMMddHHmmss");
    static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter LOOSE = DateTimeFormatter.ofPattern("y-M-d'T'H:m:s");
    /** GPRS command codes the remote screen sends, and the remote ability id each one needs. */
    static final Map<String, Integer> REMOTE_CODES = Map.of("disarm", 10, "arm", 11, "stop", 12, "resume", 13);
    static final int SERVER_ID = 2;

    static class User { String username, password, name, email, phoneNumber; int typeId = 1, validAndroidCount = 2, validDeviceCount = 2, validTrip = 30, defaultDeviceId; }
    static class Device { String imei, owner, phone, gpsType, deviceName, devicePass, expireDate; }
    static class Pt { long id; String zaman, latitude, longitude, speed; int angle; boolean acc; }
    static class Trip { long id; String imei; long startId, lastPid; }
    static class Link { long id; String userName, imei; boolean active; String expireDate, urlLink; }
    static class Session { String username, androidId, model, lastLogin, appVersion; }
    record Geofence(long id, String imei, String name, String username, int typeId, List<Map<String, Object>> points) {}
    static class Rect { String imei, name; double lat1, lon1, lat2, lon2; }
    static class Seed { User user; List<User> users; List<Device> devices; List<JsonObject> trackers; Map<String, JsonArray> models;
        Map<String, List<Pt>> points; List<Trip> trips; List<Rect> geofences; JsonArray notifications; Map<String, JsonArray> appParameters; }

    interface Op { Object run(Req r); }
    record Ep(String method, boolean auth, Op op) {}
    static final class Fail extends RuntimeException { Fail(String m) { super(m, null, false, false); } }
    static final class Req {
        final Map<String, String> q = new HashMap<>();
        String user;
        String s(String k) { String v = q.get(k); if (v == null) throw new Fail("missing parameter " + k); return v; }
        long n(String k) { return Long.parseLong(s(k)); }
        double d(String k) { return Double.parseDouble(s(k)); }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private final Seed seed;
    private final HttpServer http;
    private final Map<String, Ep> eps = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, JsonObject> trackers = new HashMap<>();
    private final Map<Long, Geofence> geofences = new LinkedHashMap<>();
    private final Map<String, List<String>> admins = new HashMap<>();
    private final Map<Long, Link> links = new LinkedHashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final List<Map<String, String>> gprs = new ArrayList<>(), errors = new ArrayList<>();
    private long nextId = 1;

    private VendorServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(VendorServer.class.getResourceAsStream("/stubserver/seed.json"), UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        }
        users.put(seed.user.username, seed.user);
        seed.users.forEach(u -> users.put(u.username, u));
        seed.devices.forEach(d -> devices.put(d.imei, d));
        seed.trackers.forEach(t -> trackers.put(t.get("imei").getAsString(), t));
        seed.geofences.forEach(g -> rect(g.imei, devices.get(g.imei).owner, g.name, g.lat1, g.lon1, g.lat2, g.lon2));
        seed.points.values().forEach(ps -> ps.sort(Comparator.comparing((Pt p) -> p.zaman)));
        seed.models.forEach((model, abilities) -> abilities.forEach(a -> {
            JsonObject ability = a.getAsJsonObject();
            ability.addProperty("device_model", model);
            ability.getAsJsonArray("commands").forEach(c -> {
                c.getAsJsonObject().addProperty("device_model", model);
                c.getAsJsonObject().add("command_abilityId", ability.get("ability_id"));
            });
        }));
        endpoints();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public static VendorServer start(int port) {
        try { return new VendorServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return origin() + "/api/"; }
    public void stop() { http.stop(0); }

    /** The last verify code issued by User_RequestPass for this user (null if none is pending). */
    public synchronized String verifyCode(String user) { return codes.get(user); }
    /** GprsCommand calls accepted so far: imei, commandCode, time. */
    public synchronized List<Map<String, String>> gprsCommands() { return List.copyOf(gprs); }
    /** AddError reports stored so far: their query parameters plus "user". */
    public synchronized List<Map<String, String>> errorReports() { return List.copyOf(errors); }
    /** Sets the value GetAppParameters returns for an app's parameter, e.g. a newer LastVersion. */
    public synchronized void setAppParameter(String app, String name, String value) {
        seed.appParameters.get(app).forEach(p -> {
            if (p.getAsJsonObject().get("parameterName").getAsString().equals(name)) p.getAsJsonObject().addProperty("parameterValue", value);
        });
    }
    /** The user's devices in list order: imei, gpsType, name, phone, devicePass. */
    public synchronized List<Map<String, String>> devices(String user) {
        return mine(user).stream().map(d -> Map.of("imei", d.imei, "gpsType", d.gpsType, "name", d.deviceName,
                "phone", d.phone, "devicePass", d.devicePass)).toList();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private void on(String method, String name, boolean auth, Op op) {
        eps.put(name.toLowerCase(Locale.ROOT), new Ep(method, auth, op));
    }

    private void endpoints() {
        // Accounts. The app sends no token on these.
        on("POST", "login", false, r -> auth(check(r.s("username"), r.s("pass"))));
        on("GET", "GetDefaultServer", false, r -> serverInfo());
        on("POST", "KarbarSignUp", false, r -> {
            if (r.n("serverid") != SERVER_ID) throw new Fail("unknown server");
            String name = r.s("username");
            if (name.isBlank() || r.s("Password").isBlank()) throw new Fail("user name and password are required");
            if (users.containsKey(name)) throw new Fail("user already exists");
            User u = new User();
            u.username = name;
            u.password = r.s("Password");
            users.put(name, u);
            return auth(u);
        });
        on("GET", "User_RequestPass", false, r -> {
            String name = r.s("username");
            if (!users.containsKey(name)) throw new Fail("user not found");
            String code = String.valueOf(10000 + random.nextInt(90000));
            codes.put(name, code);
            System.out.println("SMS to " + name + ": verify code " + code);
            return null;
        });
        on("GET", "ChangePassword", false, r -> {
            String name = r.s("userName");
            if (!users.containsKey(name) || !r.s("verifyCode").equals(codes.get(name))) throw new Fail("wrong verify code");
            if (r.s("newPass").isBlank()) throw new Fail("new password is empty");
            users.get(name).password = r.s("newPass");
            codes.remove(name);
            return null;
        });
        on("GET", "GetLoginLink", false, r -> origin() + "/renew/" + check(r.s("userName"), r.s("password")).username);

        // Devices and sessions.
        on("GET", "KarbarGet", true, r -> {
            User u = check(me(r, "username"), r.s("Password"));
            String androidId = r.s("androidId");
            Session s = sessions.stream().filter(x -> x.username.equals(u.username) && x.androidId.equals(androidId))
                    .findFirst().orElseGet(() -> { Session n = new Session(); sessions.add(n); return n; });
            s.username = u.username;
            s.androidId = androidId;
            s.model = r.s("model");
            s.appVersion = r.s("appVersion");
            s.lastLogin = now();
            return deviceList(u);
        });
        on("GET", "UserAndroid_Get", true, r -> {
            String user = me(r, "userName");
            return sessions.stream().filter(s -> s.username.equals(user)).toList();
        });
        on("GET", "GetDevicesUser", true, r -> deviceList(users.get(me(r, "user"))));
        on("GET", "isalfa", true, r -> {
            JsonObject t = trackers.get(r.s("imei"));
            if (t == null) throw new Fail("device is not original");
            Device d = devices.get(r.s("imei"));
            JsonObject o = t.deepCopy();
            o.addProperty("owner", d == null ? "" : d.owner);
            return o;
        });
        on("POST", "AddDevice", true, r -> {
            me(r, "userName");
            String imei = r.s("imei"), type = r.s("gpsType"), name = r.s("name"), phone = r.s("phone"), pass = r.s("device_pass");
            if (!trackers.containsKey(imei)) throw new Fail("device is not original");
            Device d = devices.get(imei);
            if (d != null && !d.owner.equals(r.user)) throw new Fail("device belongs to another user");
            if (d == null) {
                if (mine(r.user).size() >= users.get(r.user).validDeviceCount) throw new Fail("device count is at its limit");
                d = new Device();
                d.imei = imei;
                d.owner = r.user;
                d.expireDate = LocalDateTime.now().plusYears(1).format(LONG);
                devices.put(imei, d);
            }
            d.gpsType = type.equals("unKnow") ? trackers.get(imei).get("type").getAsString() : type;
            d.deviceName = name;
            d.phone = phone;
            d.devicePass = pass;
            return null;
        });
        on("POST", "KarbarDeviceDelete", true, r -> {
            me(r, "username");
            Device d = own(r);
            User u = users.get(r.user);
            int i = mine(r.user).indexOf(d);
            if (i < u.defaultDeviceId) u.defaultDeviceId--; else if (i == u.defaultDeviceId) u.defaultDeviceId = 0;
            devices.remove(d.imei);
            return null;
        });
        on("POST", "KarbarUpdate", true, r -> {
            User u = check(me(r, "username"), r.s("pass"));
            int i = Integer.parseInt(r.s("defaultDeviceId"));
            if (i < 0 || i >= mine(u.username).size()) throw new Fail("no device at position " + i);
            u.defaultDeviceId = i;
            if (!r.s("name").isBlank()) u.name = r.s("name");
            return List.of();
        });
        on("GET", "GprsCommand", true, r -> {
            Device d = own(r);
            String code = r.s("commandCode");
            Integer ability = REMOTE_CODES.get(code);
            if (ability == null || !hasAbility(d.gpsType, ability)) throw new Fail("command " + code + " is not supported by this device");
            gprs.add(Map.of("imei", d.imei, "commandCode", code, "time", now()));
            System.out.println("GPRS " + code + " -> " + d.imei);
            return List.of();
        });

        // Positions, from the seed's points and trips.
        on("GET", "GetLast", true, r -> {
            Device d = own(r);
            Pt p = last(d.imei);
            return lastFields(map("imei", d.imei, "devicePass", d.devicePass, "expireDate", d.expireDate, "gpsType", d.gpsType,
                    "name", d.deviceName, "phone", d.phone, "now", now(), "pointId", p == null ? null : p.id), p);
        });
        on("GET", "getRouteByImei", true, r -> {
            String imei = own(r).imei;
            return trips(t -> t.imei.equals(imei)).limit(r.n("Count")).toList();
        });
        on("GET", "GetAllTrips", true, r -> trips(t -> devices.containsKey(t.imei) && devices.get(t.imei).owner.equals(r.user)).toList());
        on("GET", "GetRoute", true, r -> {
            long id = r.n("routeId");
            Trip t = seed.trips.stream().filter(x -> x.id == id).findFirst().orElse(null);
            Device d = t == null ? null : devices.get(t.imei);
            if (d == null || !d.owner.equals(r.user)) throw new Fail("route not found");
            return tripPoints(t).stream().map(p -> {
                Map<String, Object> m = route(t);
                m.putAll(point(p, t.imei));
                m.put("pointid", m.remove("id"));
                m.remove("zamanInt");
                m.put("tripid", t.id);
                return m;
            }).toList();
        });
        on("GET", "GetImeiPoints", true, r -> {
            String imei = own(r).imei, from = r.s("startDate"), to = r.s("endDate");
            LocalDateTime.parse(from, ZAMAN);
            LocalDateTime.parse(to, ZAMAN);
            return seed.points.getOrDefault(imei, List.of()).stream()
                    .filter(p -> p.zaman.compareTo(from) >= 0 && p.zaman.compareTo(to) <= 0).map(p -> point(p, imei)).toList();
        });

        // Geofences. The add and delete endpoints are the API names in the models' ability commands.
        on("GET", "Geofence_Get", true, r -> {
            me(r, "username");
            String imei = own(r).imei;
            long type = r.n("type");
            return geofences.values().stream().filter(g -> g.imei().equals(imei) && g.typeId() == type).toList();
        });
        Op add = r -> {
            me(r, "username");
            return rect(own(r).imei, r.user, r.s("geofence_name"), r.d("lat1"), r.d("lon1"), r.d("lat2"), r.d("lon2"));
        };
        Op delete = r -> {
            me(r, "username");
            Geofence g = geofences.get(r.n("geofenceId"));
            if (g == null || !g.username().equals(r.user)) throw new Fail("geofence not found");
            geofences.remove(g.id());
            return null;
        };
        seed.models.values().forEach(abilities -> abilities.forEach(a -> a.getAsJsonObject().getAsJsonArray("commands").forEach(c -> {
            String type = c.getAsJsonObject().get("command_type").getAsString(), body = c.getAsJsonObject().get("command_body").getAsString();
            if (type.equalsIgnoreCase("add_apisend")) on("GET", body, true, add);
            if (type.equalsIgnoreCase("delete_apisend")) on("GET", body, true, delete);
        })));

        // Device admins.
        on("GET", "DeviceAdmin_Get", true, r -> {
            String imei = own(r).imei;
            return admins.getOrDefault(imei, List.of()).stream().map(a -> map("admin", a, "imei", imei)).toList();
        });
        on("GET", "DeviceAdmin_Add", true, r -> {
            List<String> list = admins.computeIfAbsent(own(r).imei, k -> new ArrayList<>());
            String admin = r.s("admin");
            if (admin.isBlank()) throw new Fail("admin number is empty");
            if (list.contains(admin)) throw new Fail("already an admin");
            list.add(admin);
            return null;
        });
        on("GET", "DeviceAdmin_Delete", true, r -> {
            if (!admins.getOrDefault(own(r).imei, new ArrayList<>()).remove(r.s("admin"))) throw new Fail("admin not found");
            return null;
        });

        // Location links.
        on("GET", "Link_Get", true, r -> {
            me(r, "username");
            LocalDateTime now = LocalDateTime.now();
            return links.values().stream().filter(l -> l.userName.equals(r.user))
                    .peek(l -> l.active = LocalDateTime.parse(l.expireDate, LONG).isAfter(now)).toList();
        });
        on("GET", "Link_Add", true, r -> {
            me(r, "userName");
            Link l = new Link();
            edit(l, r);
            l.id = nextId++;
            l.userName = r.user;
            l.urlLink = String.format("%s/link/%d-%08x", origin(), l.id, random.nextInt());
            links.put(l.id, l);
            return null;
        });
        on("GET", "Link_Update", true, r -> {
            me(r, "userName");
            edit(link(r), r);
            return null;
        });
        on("GET", "Link_Delete", true, r -> {
            links.remove(link(r).id);
            return null;
        });

        // Notifications, app parameters, error reports.
        // The seed's notifications are addressed to its first user; other accounts have none.
        on("GET", "Payam_Get", true, r -> r.user.equals(seed.user.username) ? seed.notifications : List.of());
        on("GET", "GetAppParameters", true, r -> {
            JsonArray list = seed.appParameters.get(r.s("appName"));
            if (list == null) throw new Fail("unknown app");
            return list;
        });
        on("POST", "AddError", true, r -> {
            r.s("error_message");
            Map<String, String> report = new TreeMap<>(r.q);
            report.put("user", r.user);
            errors.add(report);
            System.out.println("error report from " + r.user);
            return null;
        });
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.substring("/api/".length()).toLowerCase(Locale.ROOT);
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Ep ep = eps.get(name);
            if (ep == null) throw new Fail("unknown endpoint " + name);
            if (!ep.method().equals(ex.getRequestMethod())) throw new Fail(name + " takes " + ep.method());
            Req r = new Req();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.q.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
            if (ep.auth()) {
                String h = ex.getRequestHeaders().getFirst("Authorization");
                r.user = h != null && h.startsWith("Bearer ") ? tokens.get(h.substring(7)) : null;
                if (r.user == null) throw new Fail("unauthorized");
            }
            Object data = ep.op().run(r);
            env.put("success", true);
            env.put("message", "ok");
            env.put("data", data);
        } catch (RuntimeException e) {
            env.put("success", false);
            env.put("message", e instanceof Fail ? e.getMessage() : "bad request: " + e);
            env.put("data", null);
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + env.get("message"));
        byte[] body = gson.toJson(env).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private String origin() { return "http://127.0.0.1:" + port(); }
    private static String now() { return LocalDateTime.now().format(LONG); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The user named by query parameter {@code key}, which must be the token's user. */
    private String me(Req r, String key) {
        if (!r.s(key).equals(r.user)) throw new Fail("user mismatch");
        return r.user;
    }

    private User check(String name, String pass) {
        User u = users.get(name);
        if (u == null) throw new Fail("user not found");
        if (!u.password.equals(pass)) throw new Fail("wrong password");
        return u;
    }

    /** The caller's device named by the imei parameter. */
    private Device own(Req r) {
        Device d = devices.get(r.s("imei"));
        if (d == null || !d.owner.equals(r.user)) throw new Fail("device not found");
        return d;
    }

    private List<Device> mine(String user) { return devices.values().stream().filter(d -> d.owner.equals(user)).toList(); }

    private Map<String, Object> serverInfo() {
        return map("addressType", "ip", "api", baseUrl(), "dns", "localhost", "id", SERVER_ID, "ip", "127.0.0.1");
    }

    private Map<String, Object> auth(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.username);
        return map("email", u.email, "name", u.name, "phoneNumber", u.phoneNumber, "token", token, "typeId", u.typeId,
                "username", u.username, "validAndroidCount", u.validAndroidCount, "server", serverInfo());
    }

    private List<Map<String, Object>> deviceList(User u) {
        List<Device> list = mine(u.username);
        int def = Math.max(0, Math.min(u.defaultDeviceId, list.size() - 1));
        LocalDateTime now = LocalDateTime.now();
        return list.stream().map(d -> {
            LocalDateTime expire = LocalDateTime.parse(d.expireDate, LONG);
            return lastFields(map("imei", d.imei, "accessId", 1, "active", expire.isAfter(now), "currentDate", now.format(LONG),
                    "defaultDeviceId", def, "deviceName", d.deviceName, "devicePass", d.devicePass, "expireDate", d.expireDate,
                    "gpsType", d.gpsType, "name", d.deviceName, "password2", "", "phone", d.phone,
                    "remainDays", ChronoUnit.DAYS.between(now, expire), "userName", u.username,
                    "validAndroidCount", u.validAndroidCount, "validDeviceCount", u.validDeviceCount, "validTrip", u.validTrip,
                    "ability", seed.models.getOrDefault(d.gpsType, new JsonArray())), last(d.imei));
        }).toList();
    }

    private boolean hasAbility(String model, int abilityId) {
        for (JsonElement a : seed.models.getOrDefault(model, new JsonArray()))
            if (a.getAsJsonObject().get("ability_id").getAsInt() == abilityId) return true;
        return false;
    }

    private Pt last(String imei) {
        List<Pt> ps = seed.points.getOrDefault(imei, List.of());
        return ps.isEmpty() ? null : ps.get(ps.size() - 1);
    }

    private static Map<String, Object> lastFields(Map<String, Object> m, Pt p) {
        if (p != null) m.putAll(map("lastAcc", p.acc, "lastAngle", p.angle, "lastLatitude", p.latitude,
                "lastLongitude", p.longitude, "lastSpeed", p.speed, "lastZaman", p.zaman));
        return m;
    }

    private static Map<String, Object> point(Pt p, String imei) {
        return map("acc", p.acc, "angle", p.angle, "id", p.id, "imei", imei, "latitude", p.latitude, "lbs", false,
                "longitude", p.longitude, "message", "", "speed", p.speed, "zaman", p.zaman, "zamanInt", p.zaman);
    }

    private List<Pt> tripPoints(Trip t) {
        return seed.points.getOrDefault(t.imei, List.of()).stream().filter(p -> p.id >= t.startId && p.id <= t.lastPid).toList();
    }

    /** Trips matching {@code f}, newest first. */
    private Stream<Map<String, Object>> trips(Predicate<Trip> f) {
        return seed.trips.stream().filter(f).map(this::route)
                .sorted(Comparator.comparing((Map<String, Object> m) -> (String) m.get("startZaman")).reversed());
    }

    /** A trip's summary computed from its points: duration in seconds, distance (masafat) in metres. */
    private Map<String, Object> route(Trip t) {
        List<Pt> ps = tripPoints(t);
        Pt a = ps.get(0), b = ps.get(ps.size() - 1);
        double metres = 0;
        for (int i = 1; i < ps.size(); i++) metres += distance(ps.get(i - 1), ps.get(i));
        long seconds = Duration.between(LocalDateTime.parse(a.zaman, ZAMAN), LocalDateTime.parse(b.zaman, ZAMAN)).getSeconds();
        return map("duration", seconds, "endOk", true, "fixTime", 0, "forTest", false, "id", t.id, "imei", t.imei,
                "lastPid", b.id, "lastZaman", b.zaman, "lastZid", 0, "masafat", Math.round(metres),
                "masafatMiangin", ps.size() > 1 ? Math.round(metres / (ps.size() - 1)) : 0, "pNumber", ps.size(),
                "pointNumbers", ps.size(), "startId", a.id, "startLat", Double.parseDouble(a.latitude),
                "startLong", Double.parseDouble(a.longitude), "startOk", true, "startZaman", a.zaman, "zNumber", 0);
    }

    private static double distance(Pt a, Pt b) {
        double la1 = Math.toRadians(Double.parseDouble(a.latitude)), la2 = Math.toRadians(Double.parseDouble(b.latitude));
        double dLo = Math.toRadians(Double.parseDouble(b.longitude) - Double.parseDouble(a.longitude));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** Stores a rectangle (typeId 2) given by two opposite corners. */
    private Geofence rect(String imei, String user, String name, double lat1, double lon1, double lat2, double lon2) {
        long id = nextId++;
        Geofence g = new Geofence(id, imei, name, user, 2, List.of(corner(id, lat1, lon1), corner(id, lat2, lon2)));
        geofences.put(id, g);
        return g;
    }

    private Map<String, Object> corner(long geofenceId, double lat, double lon) {
        return map("id", nextId++, "geofenceId", geofenceId, "latitude", lat, "longitude", lon);
    }

    private Link link(Req r) {
        Link l = links.get(r.n("id"));
        if (l == null || !l.userName.equals(r.user)) throw new Fail("link not found");
        return l;
    }

    /** Sets a link's device and expiry from the request; the app's date may lack zero padding. */
    private void edit(Link l, Req r) {
        String expire = LocalDateTime.parse(r.s("expireDate"), LOOSE).format(LONG);
        l.imei = own(r).imei;
        l.expireDate = expire;
        l.active = LocalDateTime.parse(expire, LONG).isAfter(LocalDateTime.now());
    }
}
