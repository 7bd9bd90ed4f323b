// Stand-in for the loan server: serves stubs/loans.txt on localhost:8080, prints each view record.
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.util.regex.*;
import java.util.stream.Collectors;

public class LoanServer {
    private static final int PAGE_SIZE = 10;

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/loan/hot", exchange -> answer(exchange, "pno"));
        server.createContext("/loan/record", exchange -> answer(exchange, "loanId"));
        server.start();
    }

    private static void answer(HttpExchange exchange, String required) throws IOException {
        String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes()), "UTF-8");
        Matcher value = Pattern.compile("(^|&)" + required + "=([^&]+)").matcher(form);
        String body = "{\"errorMsg\":\"" + required + " is required\"}";
        boolean given = value.find();
        if (given && required.equals("pno")) {
            body = Files.readAllLines(Paths.get("stubs/loans.txt")).stream().skip(Integer.parseInt(value.group(2)) * PAGE_SIZE)
                    .limit(PAGE_SIZE).collect(Collectors.joining(",", "{\"list\":[", "]}"));
        } else if (given) {
            System.out.println("View record: " + form);
            body = "{}";
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(given ? 200 : 400, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
