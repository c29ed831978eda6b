// Stand-in for the game's server, on the JDK's HTTP server: answers the login (POST AppChannel/OpenSdkLogin)
// and pay (GET at the base path) requests that SdkRequests sends, checks each sign by the client's rule,
// and computes its replies from the request: a user per signed-in account (sent in the session header),
// an order for a pay. It takes no payment. Start it by hand with `java -cp target/classes gameserver.GameServer [port]`.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tornenor.bldld.util.Signer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameServer implements HttpHandler {

    private static final String APP_ID = "1";

    private final List<String> accounts = new ArrayList<>(); // uid - 1 -> account
    private int orders;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new GameServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("game server on port " + server.getAddress().getPort());
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(read(exchange.getRequestBody()), params);
        String path = exchange.getRequestURI().getPath();
        String reply;
        if ("POST".equals(exchange.getRequestMethod()) && "/AppChannel/OpenSdkLogin".equals(path)) {
            reply = login(params, exchange);
        } else if ("GET".equals(exchange.getRequestMethod()) && "/".equals(path)) {
            reply = pay(params, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/notify");
        } else {
            reply = reply(0, "not found: " + path, null);
        }
        byte[] body = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String login(Map<String, String> p, HttpExchange exchange) {
        String sign = Signer.sign(p.get("appid") + p.get("opentype") + p.get("") + p.get("time") + p.get("gamekey"));
        if (!sign.equals(p.get("sign"))) {
            return reply(0, "bad sign", null);
        }
        String account = p.get("ssoid");
        if (account == null || account.isEmpty()) {
            return reply(0, "no sid", null);
        }
        if (!accounts.contains(account)) {
            accounts.add(account);
        }
        int uid = accounts.indexOf(account) + 1;
        exchange.getResponseHeaders().add("session", "{\"id\":\"" + uid + "\",\"userName\":" + quote(account) + "}");
        return reply(1, "ok", "{}");
    }

    private String pay(Map<String, String> p, String notifyUrl) {
        String sign = Signer.sign(APP_ID + p.get("uid") + p.get("username") + p.get("gameid") + p.get("serverid")
                + p.get("amount") + p.get("productid") + p.get("") + p.get("gamekey"));
        if (!sign.equals(p.get("sign"))) {
            return reply(0, "bad sign", null);
        }
        int uid = p.get("uid") == null ? 0 : Integer.parseInt(p.get("uid"));
        if (uid < 1 || uid > accounts.size() || !accounts.get(uid - 1).equals(p.get("username"))) {
            return reply(0, "unknown user", null);
        }
        for (String key : new String[]{"productid", "amount", "serverid", "gameid"}) {
            if (p.get(key) == null || p.get(key).isEmpty()) {
                return reply(0, "missing " + key, null);
            }
        }
        String callbackInfo = "order-" + (++orders);
        String account = accounts.get(uid - 1);
        String amount = p.get("amount");
        return reply(1, "ok", "{\"callbackInfo\":" + quote(callbackInfo) + ",\"notifyUrl\":" + quote(notifyUrl)
                + ",\"amount\":" + quote(amount) + ",\"accountId\":" + quote(account)
                + ",\"sign\":" + quote(Signer.sign(account + amount + callbackInfo + notifyUrl)) + "}");
    }

    private static String reply(int code, String message, String data) {
        return "{\"code\":" + code + ",\"message\":" + quote(message) + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
