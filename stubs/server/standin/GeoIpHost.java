package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device-country lookup (https://geoip.example/json): the country of the address the call
 * comes from ({@code /json}) or of an address named in the path ({@code /json/1.2.3.4}), found in
 * the networks of data/geoip/networks.json (the longest matching prefix wins; networks added by a
 * test come first). Answer: {"status": "success", "country", "countryCode", "query"} or
 * {"status": "fail", "message", "query"}.
 */
final class GeoIpHost implements Host {

    /** Networks added while running, ahead of the data file's. */
    private final List<JsonObject> added = new ArrayList<>();

    @Override
    public void reset() {
        added.clear();
    }

    void add(JsonObject network) {
        added.add(0, network);
    }

    @Override
    public void handle(Call call) throws IOException {
        if (!call.method.equals("GET") || !(call.path.equals("/json") || call.path.startsWith("/json/"))) {
            return;
        }
        String query = call.path.length() > "/json/".length() ? call.path.substring("/json/".length()) : null;
        InetAddress address;
        if (query == null) {
            address = call.remote;
            query = address == null ? "" : address.getHostAddress();
        } else {
            address = literal(query);
        }
        JsonObject answer = new JsonObject();
        JsonObject network = address == null ? null : lookup(address);
        if (network == null) {
            answer.addProperty("status", "fail");
            answer.addProperty("message", address == null ? "invalid query" : "reserved range");
        } else {
            answer.addProperty("status", "success");
            answer.add("country", network.get("country"));
            answer.add("countryCode", network.get("countryCode"));
        }
        answer.addProperty("query", query);
        call.json(200, answer);
    }

    /** @return the network holding the address with the longest prefix, or null. */
    private JsonObject lookup(InetAddress address) {
        List<JsonObject> networks = new ArrayList<>(added);
        JsonObject data = Data.object("geoip/networks.json");
        if (data != null) {
            for (JsonElement network : data.getAsJsonArray("networks")) {
                networks.add(network.getAsJsonObject());
            }
        }
        JsonObject best = null;
        int bestBits = -1;
        for (JsonObject network : networks) {
            String[] cidr = ODataStore.text(network, "network").split("/");
            InetAddress prefix = literal(cidr[0]);
            if (prefix == null || prefix.getAddress().length != address.getAddress().length) {
                continue;
            }
            int bits = cidr.length > 1 ? Integer.parseInt(cidr[1]) : prefix.getAddress().length * 8;
            if (bits > bestBits && matches(prefix.getAddress(), address.getAddress(), bits)) {
                best = network;
                bestBits = bits;
            }
        }
        return best;
    }

    private static boolean matches(byte[] prefix, byte[] address, int bits) {
        for (int i = 0; i < bits; i++) {
            int mask = 0x80 >> (i % 8);
            if ((prefix[i / 8] & mask) != (address[i / 8] & mask)) {
                return false;
            }
        }
        return true;
    }

    /** @return the address written as an IPv4 or IPv6 literal (no name lookup), or null. */
    private static InetAddress literal(String text) {
        if (!text.matches("[0-9.]+") && !text.matches("[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) {
            return null;
        }
        try {
            return InetAddress.getByName(text);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
