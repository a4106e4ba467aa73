/* Stand-in for the videos.example API server: api.php?all_videos lists a folder's .mp4 files, with URLs
 * back to itself for them and their .jpg thumbnails, which it serves. */
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Any other request path is cut to its last name segment and served from the folder, or answered
 * with 404 when no such file exists; an empty folder yields a list holding just 0.
 */
public class ApiServer {
    public static HttpServer start(File folder, int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            byte[] body = null;
            if ("all_videos".equals(uri.getQuery())) {
                String items = "";
                File[] videos = folder.listFiles((dir, name) -> name.endsWith(".mp4"));
                Arrays.sort(videos);
                for (File video : videos) {
                    String title = video.getName().replaceAll("\\.mp4$", "");
                    items += String.format(",{\"video_title\":\"%s\",\"video_thumbnail_s\":\"%s\",\"video_url\":\"%s\"}",
                            title.replaceAll("[\"\\\\]", "\\\\$0"), host + encode(title + ".jpg"), host + encode(video.getName()));
                }
                body = ("{\"ALL_IN_ONE_VIDEO\":[" + (items.isEmpty() ? "0" : items.substring(1)) + "]}").getBytes("UTF-8");
            } else {
                File file = new File(folder, new File(uri.getPath()).getName());
                body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String encode(String name) throws java.io.IOException {
        return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
    }
}
