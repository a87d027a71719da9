// Stand-in for the house-ad server of the promoted apps, which cannot be had: a small HTTP server
// on this machine that serves the feed ({"data":[{"app_name","app_link","app_icon"}, ...]}) at
// /ads/list.txt and each app's icon, a square of its own colour, at /icons/N.png. Point the app at
// it with AdsConfig.feedUrl, or the system property "ads.feed.url" (see feedUrl()).
// Run alone: java -cp target/classes promo.PromoFeedServer PORT NAME...
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class PromoFeedServer {
    private final HttpServer server;
    private final List<String> names = new ArrayList<>();
    private final List<String> links = new ArrayList<>();
    /** The paths asked for, in order. */
    public final List<String> requests = new ArrayList<>();

    /** A server on the given port of this machine (0: any free one), not yet serving. */
    public PromoFeedServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ads/list.txt", exchange -> send(exchange, "text/plain", feed().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/icons/", exchange -> {
            String file = exchange.getRequestURI().getPath().substring("/icons/".length());
            int index = Integer.parseInt(file.replace(".png", ""));
            send(exchange, "image/png", icon(index));
        });
    }

    /** Adds an app to the feed. */
    public PromoFeedServer app(String name, String link) {
        names.add(name);
        links.add(link);
        return this;
    }

    public PromoFeedServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String feedUrl() {
        return base() + "/ads/list.txt";
    }

    private String base() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private String feed() {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            data.append(i == 0 ? "" : ",").append("{\"app_name\":").append(quote(names.get(i)))
                    .append(",\"app_link\":").append(quote(links.get(i)))
                    .append(",\"app_icon\":").append(quote(base() + "/icons/" + i + ".png")).append("}");
        }
        return "{\"data\":[" + data + "]}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** A 48-pixel square in a colour of its own for each app. */
    private static byte[] icon(int index) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB(index * 0.27f, 0.8f, 0.9f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        synchronized (requests) {
            requests.add(exchange.getRequestURI().getPath());
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        PromoFeedServer server = new PromoFeedServer(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            server.app(args[i], "https://example.com/apps/" + i);
        }
        server.start();
        System.out.println("Feed at " + server.feedUrl());
    }
}
