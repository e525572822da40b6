/*
 * Stand-in for the Open-Meteo forecast API, for runs and tests on this machine, which cannot reach
 * the real service. It answers
 *   GET /v1/forecast?latitude=..&longitude=..&current=temperature_2m&forecast_days=1
 * with {"current":{"temperature_2m":T}}, where T = 40 - |latitude| / 2 (°C), and with 400 when
 * latitude or longitude is missing or not a number. It listens on 127.0.0.1 only.
 *
 * Start: java stubs/OpenMeteoStub.java [port]   (port 8765 by default, 0 for a free one)
 * It prints its base address; the app reads it from the system property evtara.weather.url.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OpenMeteoStub {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/forecast", OpenMeteoStub::forecast);
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void forecast(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        try {
            double latitude = Double.parseDouble(query.get("latitude"));
            Double.parseDouble(query.get("longitude"));
            double temperature = 40 - Math.abs(latitude) / 2;
            body = String.format(Locale.US, "{\"current\":{\"temperature_2m\":%.1f}}", temperature);
        } catch (NullPointerException | NumberFormatException e) {
            status = 400;
            body = "{\"error\":true,\"reason\":\"latitude and longitude are required\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                          URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
