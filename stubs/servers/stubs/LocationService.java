/*
 * Stand-in for the location web service (http://www.app-service.example/json/): answers the
 * caller's country and state from a table of addresses, stubs/location.table, or the file named
 * by the system property location.table; an address it doesn't know gets 404.
 */
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LocationService implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        String table = System.getProperty("location.table", "stubs/location.table");
        for (String line : Files.readAllLines(Paths.get(table), StandardCharsets.UTF_8)) {
            String[] cells = line.trim().split("\\s+");
            if (cells.length == 3 && cells[0].equals(address)) {
                JsonObject data = new JsonObject();
                data.addProperty("country", cells[1]);
                data.addProperty("state", cells[2].equals("-") ? "" : cells[2]);
                JsonObject body = new JsonObject();
                body.add("data", data);
                StubServers.answer(exchange, 200, body.toString());
                return;
            }
        }
        StubServers.answer(exchange, 404, "{\"error\":\"unknown address\"}");
    }
}
