/*
 * Stand-in for http://dictionary-service.example/apiv1/api/looked-up: records each lookup, a
 * count a word and language, and answers ok.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LookedUpService implements HttpHandler {

    static final Map<String, Integer> lookups = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String key = StubServers.param(exchange, "word") + "/" + StubServers.param(exchange, "lang");
        int count = lookups.merge(key, 1, Integer::sum);
        StubServers.answer(exchange, 200, "{\"result\":\"ok\",\"count\":" + count + "}");
    }
}
