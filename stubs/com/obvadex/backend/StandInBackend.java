package com.obvadex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's servers (game, wallet, tasks, config, login and report backends), which
 * can't be had here: a plain local HTTP server that answers each request path with the JSON file
 * kept beside this class under the same path (/spin/get_stage answers spin/get_stage.json), in
 * the envelope {"code":0,"msg":"...","data":...}; an unknown path answers code 404. Point the app
 * at it with -Dapi.host=http://127.0.0.1:PORT (see com.obvadex.network.ApiHost).
 * Standalone: java -cp target/classes com.obvadex.backend.StandInBackend [port]
 */
public final class StandInBackend {

    /** Folder of the JSON files: the system property backend.dir, else this class's source folder. */
    public static final Path DIR = Paths.get(System.getProperty("backend.dir", "stubs/com/obvadex/backend"));

    private StandInBackend() {
    }

    /** Starts the server on 127.0.0.1 at the port (0: a free one); its address is the api.host value. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInBackend::answer);
        server.start();
        return server;
    }

    public static String address(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        Path file = DIR.resolve(path.replaceAll("^/+", "") + ".json").normalize();
        byte[] reply;
        int status;
        if (file.startsWith(DIR.normalize()) && Files.isRegularFile(file)) {
            reply = Files.readAllBytes(file);
            status = 200;
        } else {
            reply = "{\"code\":404,\"msg\":\"no such path\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("-Dapi.host=" + address(server));
    }
}
