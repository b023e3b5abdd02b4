/*
 * Stand-in for the image host that serves the painting and the stored uploads (OSS's public address): a small
 * HTTP/1.1 responder on this machine's loopback. As an image host does for a ranged download, it answers a Range
 * request with 206 and Content-Range, and spells the length header Content-Length; the JDK's HttpServer rewrites
 * header names, so StubServer hands these files to this responder instead.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

final class ImageHost {
    private final ServerSocket socket;
    private final Function<String, byte[]> files;

    /** Serves what files gives for a path (null: 404) on a free loopback port. */
    ImageHost(Function<String, byte[]> files) throws IOException {
        this.files = files;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    new Thread(() -> answer(s), "image-host").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "image-host");
        accept.setDaemon(true);
        accept.start();
    }

    String base() {
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** One request a connection: GET or HEAD, whole or "bytes=from-[to]". */
    private void answer(Socket s) {
        try (s; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            String[] request = line(in).split(" ");
            String range = null;
            for (String h = line(in); !h.isEmpty(); h = line(in))
                if (h.regionMatches(true, 0, "Range:", 0, 6)) range = h.substring(6).trim();
            String path = URI.create(request[1]).getPath();
            byte[] body = files.apply(path);
            if (body == null) {
                head(out, "404 Not Found", "text/plain", 0, null);
                return;
            }
            int from = 0, to = body.length - 1;
            String status = "200 OK", contentRange = null;
            if (range != null && range.startsWith("bytes=")) {
                String[] r = range.substring(6).split("-", 2);
                from = Integer.parseInt(r[0].trim());
                if (!r[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(r[1].trim()));
                if (from > to) {
                    head(out, "416 Range Not Satisfiable", "text/plain", 0, "bytes */" + body.length);
                    return;
                }
                status = "206 Partial Content";
                contentRange = "bytes " + from + "-" + to + "/" + body.length;
            }
            String type = URLConnection.guessContentTypeFromName(path);
            head(out, status, type == null ? "application/octet-stream" : type, to - from + 1, contentRange);
            if (!request[0].equals("HEAD")) out.write(body, from, to - from + 1);
        } catch (IOException | RuntimeException ignored) {
            // The client went away, or sent what this host does not read.
        }
    }

    private static void head(OutputStream out, String status, String type, int length, String contentRange) throws IOException {
        String h = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length
                + "\r\nAccept-Ranges: bytes\r\n" + (contentRange == null ? "" : "Content-Range: " + contentRange + "\r\n")
                + "Connection: close\r\n\r\n";
        out.write(h.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) if (c != '\r') b.write(c);
        return b.toString(StandardCharsets.ISO_8859_1);
    }
}
