/*
 * Stand-in for the glosbe translate API (https://glosbe.com/gapi_v0_1/translate): looks the exact
 * phrase and the dest language up in stubs/glosbe.dict and answers in glosbe's JSON shape; an
 * unknown phrase gives empty "tuc" and "examples".
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GlosbeService implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String phrase = StubServers.param(exchange, "phrase");
        String dest = StubServers.param(exchange, "dest");
        JsonArray tuc = new JsonArray();
        JsonArray examples = new JsonArray();
        for (String line : Files.readAllLines(Paths.get("stubs/glosbe.dict"), StandardCharsets.UTF_8)) {
            String[] cells = line.split("\t", -1);
            if (cells.length < 5 || !cells[0].equals(phrase) || !cells[1].equals(dest)) {
                continue;
            }
            if (cells[2].equals("example")) {
                JsonObject example = new JsonObject();
                example.addProperty("first", cells[3]);
                example.addProperty("second", cells[4]);
                examples.add(example);
            } else {
                JsonObject entry = new JsonObject();
                JsonArray meanings = new JsonArray();
                if (cells[2].equals("phrase")) {
                    JsonObject text = new JsonObject();
                    text.addProperty("text", cells[3]);
                    entry.add("phrase", text);
                } else {
                    meanings.add(meaning(cells[3]));
                }
                for (String more : cells[4].split("\\|")) {
                    if (!more.isEmpty()) {
                        meanings.add(meaning(more));
                    }
                }
                entry.add("meanings", meanings);
                tuc.add(entry);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", "ok");
        body.add("tuc", tuc);
        body.add("examples", examples);
        StubServers.answer(exchange, 200, body.toString());
    }

    private static JsonObject meaning(String text) {
        JsonObject meaning = new JsonObject();
        meaning.addProperty("text", text);
        return meaning;
    }
}
