/*
 * Stand-in for the PDF processing service that the program's ProcessFileController posts to
 * (setting process-file.api-url), which can't be had on this machine. POST /process-pdf takes the
 * JSON {pdf_url, task_id, templateCode, callback_url} and answers 200 at once; then it reads the PDF
 * at pdf_url with Apache PDFBox and posts to callback_url what the program's /processFile/receive
 * reads: {task_id, templateCode, info, content}, where info and content are JSON texts.
 * From the PDF's text: every "Key: value" line before the first finding is a header field of info,
 * its key in lower case with spaces as underscores ("Port of inspection: Qingdao" gives
 * port_of_inspection); every line starting with a dotted number ("2.1 Fire doors: Door not self
 * closing") is a finding of content.inspection_list, named by the text before its first colon and
 * described by the rest and the lines that follow it up to the next finding.
 * The program stores the report only after this answer, so the callback is sent again (every half
 * second, at most 20 times) until the program answers code 200.
 * Usage: mvn -q -f stubs/pdf-process-server/pom.xml compile exec:java [-Dexec.args="127.0.0.1 8701"]
 */
package stubs.pdfprocess;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfProcessServerMain {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern FINDING = Pattern.compile("^(\\d+(?:\\.\\d+)+)\\s+(.*)$");
    private static final Pattern FIELD = Pattern.compile("^([^:]+):\\s*(.*)$");
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8701;
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/process-pdf", PdfProcessServerMain::processPdf);
        server.start();
        System.out.println("pdf processing stand-in listening on " + host + ":" + port);
    }

    private static void processPdf(HttpExchange exchange) throws IOException {
        JsonNode request = JSON.readTree(exchange.getRequestBody());
        boolean accepted = "POST".equals(exchange.getRequestMethod()) && request.hasNonNull("pdf_url") && request.hasNonNull("callback_url");
        ObjectNode answer = JSON.createObjectNode().put("task_id", request.path("task_id").asText()).put("status", accepted ? "accepted" : "refused");
        byte[] body = JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(accepted ? 200 : 400, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        if (accepted) {
            WORKER.submit(() -> callBack(request));
        }
    }

    private static void callBack(JsonNode request) {
        try {
            ObjectNode callback = read(request.get("pdf_url").asText());
            callback.put("task_id", request.path("task_id").asText());
            callback.put("templateCode", request.path("templateCode").asText());
            for (int attempt = 1; attempt <= 20; attempt++) {
                JsonNode answer = post(request.get("callback_url").asText(), JSON.writeValueAsBytes(callback));
                System.out.println("callback " + callback.get("task_id").asText() + " attempt " + attempt + ": " + answer);
                if (answer.path("code").asInt() == 200) {
                    return;
                }
                Thread.sleep(500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The header fields (info) and findings (content) of the PDF at the URL, as the callback carries them. */
    private static ObjectNode read(String pdfUrl) throws IOException {
        String text;
        try (InputStream in = new URL(pdfUrl).openStream(); PDDocument pdf = PDDocument.load(in)) {
            text = new PDFTextStripper().getText(pdf);
        }
        ObjectNode info = JSON.createObjectNode();
        ArrayNode findings = JSON.createArrayNode();
        ObjectNode finding = null;
        for (String line : text.split("\\R")) {
            line = line.trim();
            Matcher number = FINDING.matcher(line);
            Matcher field = FIELD.matcher(line);
            if (number.matches()) {
                int colon = line.indexOf(':');
                finding = findings.addObject();
                finding.put("name", colon < 0 ? line : line.substring(0, colon).trim());
                finding.put("content", colon < 0 ? "" : line.substring(colon + 1).trim());
            } else if (finding != null && !line.isEmpty()) {
                String content = finding.get("content").asText();
                finding.put("content", content.isEmpty() ? line : content + " " + line);
            } else if (field.matches()) {
                info.put(field.group(1).trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", "_"), field.group(2).trim());
            }
        }
        ObjectNode callback = JSON.createObjectNode();
        callback.put("info", JSON.writeValueAsString(info));
        callback.put("content", JSON.writeValueAsString(JSON.createObjectNode().set("inspection_list", findings)));
        return callback;
    }

    private static JsonNode post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return in == null ? JSON.createObjectNode().put("status", status) : JSON.readTree(in);
        }
    }
}
