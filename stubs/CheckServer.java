/*
 * Stand-in for the app's launch-check server, which commands the app and can't be had here.
 * It listens on localhost:8765, the port in string hovamhzira, prints the install id of each
 * check and gives every check the same answer, chosen at its start:
 *   java stubs/CheckServer.java open        the keyword of string maiesh: the app opens
 *   java stubs/CheckServer.java link URL    {"link":"URL"}: the app opens URL
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CheckServer {
    public static void main(String[] args) throws Exception {
        String answer = args.length > 1 && args[0].equals("link") ? "{\"link\":\"" + args[1] + "\"}" : "OPEN_MAIN";
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
        server.createContext("/check", exchange -> {
            System.out.println("check from install " + exchange.getRequestURI().getQuery() + " -> " + answer);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("check server on http://localhost:8765/check answering " + answer);
    }
}
