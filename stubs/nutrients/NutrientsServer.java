// Stand-in for the outside natural-language nutrients service: reads a meal description and answers its foods from foods.csv.
package nutrients;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NutrientsServer {
    public static final String PATH = "/track-api/v2/natural/nutrients";
    private static final Pattern QUERY = Pattern.compile("\"query\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern NUMBER = Pattern.compile("\\d*\\.?\\d+");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, NutrientsServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    /**
     * Request headers are never read, so no app id or key is checked; the real service rejects
     * calls that lack them.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        int status = 405;
        String reply = message("Only POST is allowed");
        if ("POST".equals(exchange.getRequestMethod())) {
            String query = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String foods = query == null ? null : foods(query);
            status = query == null ? 400 : foods.isEmpty() ? 404 : 200;
            reply = query == null ? message("A query is required")
                    : foods.isEmpty() ? message("We couldn't match any of your foods") : "{\"foods\":[" + foods + "]}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String message(String text) {
        return "{\"message\":\"" + text + "\"}";
    }

    /** The unescaped "query" string of a JSON body, or null when there is none. */
    static String query(String body) {
        Matcher m = QUERY.matcher(body);
        if (!m.find()) {
            return null;
        }
        String s = m.group(1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n' || c == 't' || c == 'r') {
                    c = ' ';
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** The JSON entries, comma separated, of the items in the query that match a food. */
    static String foods(String query) throws IOException {
        String now = ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
        List<String> table = Files.readAllLines(Paths.get(System.getProperty("nutrients.foods", "stubs/nutrients/foods.csv")));
        StringBuilder sb = new StringBuilder();
        for (String item : query.toLowerCase().split(",|\\band\\b")) {
            String[] words = item.trim().split("\\s+", 2);
            double qty = 1;
            if (NUMBER.matcher(words[0]).matches()) {
                qty = Double.parseDouble(words[0]);
                item = words.length > 1 ? words[1] : "";
            }
            String rest = " " + item.replaceAll("[^a-z]+", " ") + " ";
            for (String line : table) {
                String[] f = line.split(",");
                // Only foods named in the table are found, whole or with s or es added, first row
                // per item; the real service recognises foods from free text beyond any fixed
                // list. With an egg row, "2 boiled eggs" gives qty 2 and twice that row's values.
                if (f.length < 6 || !(rest.contains(" " + f[0] + " ") || rest.contains(" " + f[0] + "s ") || rest.contains(" " + f[0] + "es "))) {
                    continue;
                }
                // Entries carry only these fields; the real service also returns further
                // nutrients, serving weight and a photo.
                sb.append(sb.length() == 0 ? "" : ",").append("{\"food_name\":\"").append(f[0])
                        .append("\",\"serving_qty\":").append(number(qty, "1"))
                        .append(",\"serving_unit\":\"").append(f[1])
                        .append("\",\"nf_calories\":").append(number(qty, f[2]))
                        .append(",\"nf_total_fat\":").append(number(qty, f[3]))
                        .append(",\"nf_total_carbohydrates\":").append(number(qty, f[4]))
                        .append(",\"nf_protein\":").append(number(qty, f[5]))
                        .append(",\"consumed_at\":\"").append(now)
                        .append("\",\"tags\":{\"item\":\"").append(f[0]).append("\"}}");
                break;
            }
        }
        return sb.toString();
    }

    private static String number(double qty, String perServing) {
        double v = Math.round(qty * Double.parseDouble(perServing) * 100) / 100.0;
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
