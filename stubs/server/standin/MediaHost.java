// Part of the stand-in server (tests only): the pictures uploaded to the other stand-ins, served back.
package standin;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The pictures uploaded to the other stand-ins (MiGarage avatars and vehicle photos, Twitter
 * media), served from the host and path they were kept at, e.g. {@code {base}/pbs.twimg.com/media/1.jpg}.
 */
final class MediaHost implements Host {

    /** The pictures by host and path, e.g. "pbs.twimg.com/media/1.jpg". */
    private final Map<String, byte[]> pictures = new HashMap<>();

    @Override
    public void reset() {
        pictures.clear();
    }

    @Override
    public void handle(Call call) throws IOException {
        byte[] picture = pictures.get(call.host.toLowerCase() + call.path);
        if (picture != null && call.method.equals("GET")) {
            call.send(200, "image/jpeg", picture);
        }
    }

    /** Keeps the picture at the host and path; @return its URL. */
    String keep(String host, String path, byte[] picture) {
        pictures.put(host + path, picture);
        return "{base}/" + host + path;
    }

    /** @return the picture kept at "host/path", or null. */
    byte[] get(String hostAndPath) {
        return pictures.get(hostAndPath);
    }
}
