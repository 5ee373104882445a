/*
 * Stand-in for the cross-promotion server that feeds the exit screen's app lists, an ad service
 * that can't be had here. A small HTTP server on 127.0.0.1 with the two endpoints that
 * Sparking_Back_Activity's exitUrl and exitTopUrl name. Each takes the POSTed packagename and
 * answers {"data":[{"AppName":..,"PkgName":..,"AppIcon":..}]} from the "exit" or the "top" list of
 * a data file, such as apps.json beside this file; it serves the icons that the entries name from
 * the icons folder beside that data file.
 */
package crosspromo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CrossPromoServer {
    public static final String EXIT_PATH = "/exit/exitlist.php";
    public static final String TOP_PATH = "/exittop/exittoplist.php";
    private static final String ICON_PATH = "/icons/";

    private final File dataFile;
    private final HttpServer server;

    /** Starts the server on a free port of 127.0.0.1. */
    public CrossPromoServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(EXIT_PATH, exchange -> answerList(exchange, "exit"));
        server.createContext(TOP_PATH, exchange -> answerList(exchange, "top"));
        server.createContext(ICON_PATH, this::answerIcon);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void answerList(HttpExchange exchange, String list) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String packageName = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("packagename=")) {
                packageName = URLDecoder.decode(pair.substring("packagename=".length()), StandardCharsets.UTF_8);
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || packageName == null || packageName.isEmpty()) {
            send(exchange, 400, "text/plain", "POST the packagename".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            String data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
            JSONArray apps = new JSONObject(data).getJSONArray(list);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                app.put("AppIcon", url(ICON_PATH + app.getString("AppIcon")));
            }
            String answer = new JSONObject().put("data", apps).toString();
            send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerIcon(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath().substring(ICON_PATH.length())).getName();
        File icon = new File(new File(dataFile.getParentFile(), "icons"), name);
        if (icon.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
        } else {
            send(exchange, 404, "text/plain", ("no icon " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
