package com.fenvitec.yadea.standin;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server and its SIM-card service (not reachable here): an HTTP server on
 * 127.0.0.1 answering every endpoint the app calls, with the app's wire keys and its
 * {"errorCode","data"} envelope. Its state (vehicles and their passwords, bindings per user,
 * locations, battery, rides and charges, geofence and battery-alarm settings, faults, repair
 * stores, users, messages, notifications, SIM cards, one advertisement) is seeded from
 * stubs/app-server.json and changed by the requests. One server runs per Robolectric sandbox.
 */
public class AppServer {
    private static final String SEED = "stubs/app-server.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static AppServer instance;

    private final HttpServer server;
    private final AtomicInteger answered = new AtomicInteger();
    private JsonObject state;
    private long midnight;

    /** The running server, started on first use. */
    public static synchronized AppServer get() throws IOException {
        if (instance == null) {
            instance = new AppServer();
        }
        return instance;
    }

    private AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "app-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> {
            Answer answer;
            try {
                answer = answer(exchange);
            } catch (RuntimeException e) {
                answer = new Answer(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", answer.type);
            exchange.sendResponseHeaders(answer.status, answer.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
            answered.incrementAndGet();
        });
        server.start();
        reset();
    }

    /** How many requests it has answered: a test waits on it for the app's calls to settle. */
    public int answered() {
        return answered.get();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Back to the seed; ride, charge and battery times become absolute from today's midnight. */
    public synchronized void reset() throws IOException {
        File seed = new File(System.getProperty("basedir", "."), SEED);
        state = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        midnight = today.getTimeInMillis();
        for (JsonElement v : state.getAsJsonArray("vehicles")) {
            JsonObject vehicle = v.getAsJsonObject();
            shift(vehicle.getAsJsonObject("battery"), "dotime");
            for (JsonElement ride : vehicle.getAsJsonArray("rides")) {
                shift(ride.getAsJsonObject(), "begintime", "endtime");
                for (JsonElement point : ride.getAsJsonObject().getAsJsonArray("points")) {
                    shift(point.getAsJsonObject(), "time");
                }
            }
            for (JsonElement charge : vehicle.getAsJsonArray("charges")) {
                shift(charge.getAsJsonObject(), "starttime", "endtime", "dotime");
            }
        }
    }

    private void shift(JsonObject object, String... keys) {
        for (String key : keys) {
            object.addProperty(key, midnight + object.get(key).getAsLong());
        }
    }

    private static class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static Answer json(int status, String errorCode, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errorCode", errorCode);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        return new Answer(status, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static Answer ok(JsonElement data) {
        return json(200, "0", data);
    }

    private Answer answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod()) || "PUT".equals(exchange.getRequestMethod())) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                text = part(text, type.substring(type.indexOf("boundary=") + "boundary=".length()), "params");
            }
            JsonElement parsed = text == null ? null : JsonParser.parseString(text);
            if (parsed != null && parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        if (path.equals("/ad/1.png")) {
            BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 640; y++) {
                for (int x = 0; x < 360; x++) {
                    image.setRGB(x, y, 0xFF6F00);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Answer(200, "image/png", png.toByteArray());
        }
        if (path.equals("/ad/1.html")) {
            return new Answer(200, "text/html; charset=UTF-8", "<html><body><h1>智能电动车</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        synchronized (this) {
            return route(path, body);
        }
    }

    /** The named part of a multipart/form-data body, or null. */
    private static String part(String body, String boundary, String name) {
        for (String part : body.split("--" + boundary)) {
            int start = part.indexOf("\r\n\r\n");
            if (start >= 0 && part.substring(0, start).contains("name=\"" + name + "\"")) {
                return part.substring(start + 4, part.lastIndexOf("\r\n"));
            }
        }
        return null;
    }

    private Answer route(String path, JsonObject body) {
        switch (path) {
            case "/yadea/v1/machine/bind/list":
                return bindList(body.get("user_id").getAsLong());
            case "/yadea/v1/machine/sn/list":
                return lookUp(body);
            case "/yadea/v1/machine/bind/machine":
                return bind(body);
            case "/yadea/v1/machine/unbind/machine":
                return unbind(body);
            case "/yadea/v1/machines/simplesmart/machine/siminfov2":
                return simCards(Long.parseLong(body.get("userid").getAsString()));
            case "/tinterest/v1/advertisinges/getone": {
                JsonObject ad = state.getAsJsonObject("advertisement").deepCopy();
                ad.addProperty("picurl", address() + ad.get("picurl").getAsString());
                ad.addProperty("adurl", address() + ad.get("adurl").getAsString());
                return ok(ad);
            }
            case "/yadea/v1/actors/app/update":
                return updateUser(body);
            case "/yadea/v1/xinge/down/yx":
                return page(vehicle(body.get("userId").getAsString(), body.get("sncpy").getAsLong()), "messages", body);
            default:
        }
        if (path.startsWith("/yadea/v1/machine/today/")) {
            return today(vehicle(path.substring("/yadea/v1/machine/today/".length())));
        }
        if (path.startsWith("/roadtrust/v1/accounts/") && path.endsWith("/routes")) {
            return tracks(Long.parseLong(path.split("/")[4]));
        }
        if (path.startsWith("/routes/")) {
            return routeFile(path);
        }
        // the rest name a vehicle by serial ("sn", or "snid" in the set requests) and company
        String sn = body.has("sn") ? body.get("sn").getAsString() : body.has("snid") ? body.get("snid").getAsString() : null;
        JsonObject vehicle = body.has("sncpy") ? vehicle(sn, body.get("sncpy").getAsLong()) : null;
        if (vehicle == null) {
            return json(200, "21", null);
        }
        switch (path) {
            case "/yadea/v1/machine/local_impl":
                return ok(vehicle.get("location"));
            case "/yadea/v1/machine/battery/status_impl":
                return ok(vehicle.get("battery"));
            case "/yadea/v1/machine/sum/day":
                return ok(sums(vehicle, Calendar.DAY_OF_MONTH));
            case "/yadea/v1/machine/sum/mon":
                return ok(sums(vehicle, Calendar.MONTH));
            case "/yadea/v1/machine/routeinfo/get":
                return page(vehicle, "rides", body);
            case "/yadea/v1/machine/battery/charge_his":
                return page(vehicle, "charges", body);
            case "/yadea/v1/xinge/down":
                return page(vehicle, "notifications", body);
            case "/yadea/v1/machine/getweilan/impl":
                return ok(vehicle.get("geofence"));
            case "/yadea/v1/machine/setweilan/impl": {
                JsonObject fence = new JsonObject();
                fence.add("isweilan", body.get("isweilan"));
                fence.add("distance", body.get("distance"));
                fence.addProperty("weilan_time", System.currentTimeMillis());
                fence.add("lat", body.get("lat"));
                fence.add("lng", body.get("lng"));
                vehicle.add("geofence", fence);
                return ok(null);
            }
            case "/yadea/v1/machine/getdianliang/impl":
                return ok(vehicle.get("battery_alarm"));
            case "/yadea/v1/machine/setdianliang/impl": {
                JsonObject alarm = new JsonObject();
                alarm.add("issoc", body.get("isalarm"));
                alarm.add("soc", body.get("soc"));
                alarm.addProperty("soc_time", System.currentTimeMillis());
                vehicle.add("battery_alarm", alarm);
                return ok(null);
            }
            case "/yadea/v1/machine/yadeafault/status/impl":
                return ok(vehicle.get("fault"));
            case "/yadea/v1/system/stores":
                return stores(body.get("lat").getAsDouble(), body.get("lng").getAsDouble(), body.get("kilometer").getAsInt());
            case "/yadea/v1/machine/bind/user":
                return bindUsers(vehicle);
            default:
                return json(404, "404", null);
        }
    }

    private JsonObject vehicle(String sn, long cpy) {
        JsonObject vehicle = vehicle(sn);
        return vehicle != null && vehicle.getAsJsonObject("machine").get("sn_cpy").getAsLong() == cpy ? vehicle : null;
    }

    private JsonObject vehicle(String sn) {
        for (JsonElement v : state.getAsJsonArray("vehicles")) {
            if (v.getAsJsonObject().getAsJsonObject("machine").get("sn_id").getAsString().equals(sn)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject binding(long userId, String sn) {
        for (JsonElement b : state.getAsJsonArray("bindings")) {
            JsonObject binding = b.getAsJsonObject();
            if (binding.get("user_id").getAsLong() == userId && binding.get("sn_id").getAsString().equals(sn)) {
                return binding;
            }
        }
        return null;
    }

    /** The vehicles bound to the user, in the order they were bound. */
    private List<JsonObject> boundVehicles(long userId) {
        List<JsonObject> vehicles = new ArrayList<>();
        for (JsonElement b : state.getAsJsonArray("bindings")) {
            if (b.getAsJsonObject().get("user_id").getAsLong() == userId) {
                vehicles.add(vehicle(b.getAsJsonObject().get("sn_id").getAsString()));
            }
        }
        return vehicles;
    }

    private Answer bindList(long userId) {
        JsonArray list = new JsonArray();
        for (JsonObject vehicle : boundVehicles(userId)) {
            JsonObject machine = vehicle.getAsJsonObject("machine").deepCopy();
            machine.addProperty("user_id", userId);
            list.add(machine);
        }
        return ok(list);
    }

    /** The look-up by serial and password answers with the keys snid, sncpy, gpsid and gpscpy. */
    private Answer lookUp(JsonObject body) {
        JsonObject vehicle = vehicle(body.get("sn").getAsString(), body.get("sncpy").getAsLong());
        if (vehicle == null) {
            return json(200, "21", null);
        }
        JsonObject machine = vehicle.getAsJsonObject("machine").deepCopy();
        if (!machine.get("sn_password").getAsString().equals(body.get("snpassword").getAsString())) {
            return json(200, "22", null);
        }
        for (String[] key : new String[][]{{"sn_id", "snid"}, {"sn_cpy", "sncpy"}, {"gps_id", "gpsid"}, {"gps_cpy", "gpscpy"}}) {
            machine.add(key[1], machine.remove(key[0]));
        }
        return ok(machine);
    }

    /** Refusals come as HTTP 400: 21 unknown serial, 22 wrong password, 69 the user's limit reached. */
    private Answer bind(JsonObject body) {
        long userId = body.get("user_id").getAsLong();
        String sn = body.get("sn_id").getAsString();
        JsonObject vehicle = vehicle(sn, body.get("sn_cpy").getAsLong());
        if (vehicle == null) {
            return json(400, "21", null);
        }
        if (!vehicle.getAsJsonObject("machine").get("sn_password").getAsString().equals(body.get("sn_password").getAsString())) {
            return json(400, "22", null);
        }
        if (binding(userId, sn) == null) {
            if (boundVehicles(userId).size() >= state.get("binding_limit").getAsInt()) {
                return json(400, "69", null);
            }
            JsonObject binding = new JsonObject();
            binding.addProperty("user_id", userId);
            binding.addProperty("sn_id", sn);
            binding.add("sn_cpy", body.get("sn_cpy"));
            state.getAsJsonArray("bindings").add(binding);
        }
        return ok(null);
    }

    private Answer unbind(JsonObject body) {
        JsonObject binding = binding(body.get("user_id").getAsLong(), body.get("sn_id").getAsString());
        if (binding == null) {
            return json(200, "21", null);
        }
        state.getAsJsonArray("bindings").remove(binding);
        return ok(null);
    }

    private Answer bindUsers(JsonObject vehicle) {
        JsonArray list = new JsonArray();
        String sn = vehicle.getAsJsonObject("machine").get("sn_id").getAsString();
        for (JsonElement u : state.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            if (binding(user.remove("user_id").getAsLong(), sn) != null) {
                list.add(user);
            }
        }
        return ok(list);
    }

    /** The account's user record takes the fields given that it holds; 21 (HTTP 400) for an unknown account. */
    private Answer updateUser(JsonObject params) {
        for (JsonElement u : state.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (params.has("accountId") && user.get("user_id").getAsString().equals(params.get("accountId").getAsString())) {
                for (String key : params.keySet()) {
                    if (user.has(key) && !key.equals("user_id")) {
                        user.add(key, params.get(key));
                    }
                }
                return ok(null);
            }
        }
        return json(400, "21", null);
    }

    private Answer simCards(long userId) {
        JsonArray list = new JsonArray();
        for (JsonObject vehicle : boundVehicles(userId)) {
            JsonObject card = new JsonObject();
            card.add("sn", vehicle.getAsJsonObject("machine").get("sn_id"));
            card.add("imsi", vehicle.getAsJsonObject("machine").get("imsi"));
            card.add("expiry_date", vehicle.get("sim_expiry_date"));
            list.add(card);
        }
        return ok(list);
    }

    /** Newest first; pagenumber counts pages from 0. */
    private Answer page(JsonObject vehicle, String listName, JsonObject body) {
        if (vehicle == null) {
            return json(200, "21", null);
        }
        JsonArray all = vehicle.getAsJsonArray(listName);
        int size = body.get("pagesize").getAsInt();
        int from = body.get("pagenumber").getAsInt() * size;
        JsonArray page = new JsonArray();
        for (int i = all.size() - 1 - from; i >= 0 && page.size() < size; i--) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            if (listName.equals("rides")) {
                item.remove("points");
                item.addProperty("routefile", routeFileName(vehicle, item));
                item.addProperty("speed", kmh(item.get("distance").getAsDouble(), item.get("endtime").getAsLong() - item.get("begintime").getAsLong()));
            }
            page.add(item);
        }
        return ok(page);
    }

    private static String routeFileName(JsonObject vehicle, JsonObject ride) {
        return "/routes/" + vehicle.getAsJsonObject("machine").get("sn_id").getAsString() + "/" + ride.get("id").getAsLong() + ".json";
    }

    /** Today's and all-time ride figures, all as strings: distances in m, times in ms, battery used in %. */
    private Answer today(JsonObject vehicle) {
        if (vehicle == null) {
            return json(200, "21", null);
        }
        RideSums today = new RideSums(vehicle, midnight, Long.MAX_VALUE);
        RideSums total = new RideSums(vehicle, Long.MIN_VALUE, Long.MAX_VALUE);
        JsonObject data = new JsonObject();
        data.addProperty("scoToday", String.valueOf(today.soc));
        data.addProperty("distanceToday", String.valueOf(today.metres));
        data.addProperty("distancetotal", String.valueOf(total.metres));
        data.addProperty("timeToday", String.valueOf(today.ms));
        data.addProperty("timetotal", String.valueOf(total.ms));
        return ok(data);
    }

    /** Ten days (or months) of ride sums: NN = 10 is yesterday (last month), 01 ten before it. */
    private JsonObject sums(JsonObject vehicle, int field) {
        JsonObject data = new JsonObject();
        for (int n = 1; n <= 10; n++) {
            Calendar from = Calendar.getInstance();
            from.setTimeInMillis(midnight);
            if (field == Calendar.MONTH) {
                from.set(Calendar.DAY_OF_MONTH, 1);
            }
            from.add(field, n - 11);
            Calendar to = (Calendar) from.clone();
            to.add(field, 1);
            RideSums sums = new RideSums(vehicle, from.getTimeInMillis(), to.getTimeInMillis());
            String suffix = String.format("_last_day%02d", n);
            data.addProperty("times" + suffix, sums.ms);
            data.addProperty("mileage" + suffix, sums.metres);
            data.addProperty("soc" + suffix, sums.soc);
            data.addProperty("speed" + suffix, kmh(sums.metres, sums.ms));
        }
        data.add("sn_cpy", vehicle.getAsJsonObject("machine").get("sn_cpy"));
        return data;
    }

    /** The vehicle's rides that began in [from, to), summed: time in ms, distance in m, battery used in %. */
    private static class RideSums {
        long ms;
        double metres;
        int soc;

        RideSums(JsonObject vehicle, long from, long to) {
            for (JsonElement r : vehicle.getAsJsonArray("rides")) {
                JsonObject ride = r.getAsJsonObject();
                long begin = ride.get("begintime").getAsLong();
                if (begin >= from && begin < to) {
                    ms += ride.get("endtime").getAsLong() - begin;
                    metres += ride.get("distance").getAsDouble();
                    soc += ride.get("soc").getAsInt();
                }
            }
        }
    }

    /** The average speed in km/h of metres ridden in ms (0 for no time). */
    private static double kmh(double metres, long ms) {
        return ms == 0 ? 0 : metres / 1000 / (ms / 3600000.0);
    }

    /** The stores within the given km of the point, nearest first. */
    private Answer stores(double lat, double lng, int kilometer) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement s : state.getAsJsonArray("stores")) {
            if (distance(lat, lng, s.getAsJsonObject()) <= kilometer * 1000.0) {
                near.add(s.getAsJsonObject());
            }
        }
        near.sort((a, b) -> Double.compare(distance(lat, lng, a), distance(lat, lng, b)));
        JsonArray list = new JsonArray();
        near.forEach(list::add);
        return ok(list);
    }

    private static double distance(double lat, double lng, JsonObject store) {
        return AMapUtils.calculateLineDistance(new LatLng(lat, lng),
                new LatLng(store.get("storeLatitude").getAsDouble(), store.get("storeLongitude").getAsDouble()));
    }

    /** The rides of the account's vehicles as tracks: the header is a JSON string, the points a file. */
    private Answer tracks(long accountId) {
        JsonArray list = new JsonArray();
        for (JsonObject vehicle : boundVehicles(accountId)) {
            for (JsonElement r : vehicle.getAsJsonArray("rides")) {
                JsonObject ride = r.getAsJsonObject();
                JsonArray points = ride.getAsJsonArray("points");
                JsonObject first = points.get(0).getAsJsonObject();
                JsonObject last = points.get(points.size() - 1).getAsJsonObject();
                JsonObject header = new JsonObject();
                header.addProperty("description", vehicle.getAsJsonObject("machine").get("sn_id").getAsString());
                float maxSpeed = 0;
                int maxRpm = 0;
                for (JsonElement p : points) {
                    maxSpeed = Math.max(maxSpeed, p.getAsJsonObject().get("speed").getAsFloat());
                    maxRpm = Math.max(maxRpm, p.getAsJsonObject().get("rpm").getAsInt());
                }
                header.addProperty("maxSpeed", maxSpeed);
                header.addProperty("mileage", ride.get("distance").getAsLong());
                header.addProperty("maxRpm", maxRpm);
                header.add("startTime", ride.get("begintime"));
                header.add("endTime", ride.get("endtime"));
                header.add("startLat", first.get("lat"));
                header.add("startLong", first.get("lng"));
                header.add("endLat", last.get("lat"));
                header.add("endLong", last.get("lng"));
                JsonObject track = new JsonObject();
                track.addProperty("accountId", String.valueOf(accountId));
                track.addProperty("createDate", String.valueOf(ride.get("endtime").getAsLong()));
                track.addProperty("id", vehicle.getAsJsonObject("machine").get("sn_id").getAsString() + "-" + ride.get("id").getAsLong());
                track.addProperty("detailFile", routeFileName(vehicle, ride));
                track.addProperty("header", GSON.toJson(header));
                list.add(track);
            }
        }
        return ok(list);
    }

    private Answer routeFile(String path) {
        String[] parts = path.split("/");
        JsonObject vehicle = vehicle(parts[2]);
        if (vehicle != null) {
            for (JsonElement r : vehicle.getAsJsonArray("rides")) {
                if ((r.getAsJsonObject().get("id").getAsLong() + ".json").equals(parts[3])) {
                    JsonObject file = new JsonObject();
                    file.add("points", r.getAsJsonObject().get("points"));
                    return new Answer(200, "application/json; charset=UTF-8", GSON.toJson(file).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return new Answer(404, "text/plain", "no such route file".getBytes(StandardCharsets.UTF_8));
    }
}
