// Part of the stand-in server (tests only): the device-country lookup host.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The device-country lookup (https://geoip.example/json): the country of the address the call
 * comes from, found in the networks of data/geoip/networks.json (the longest matching prefix
 * wins). Answer: {"status": "success", "country", "countryCode", "query"} or {"status": "fail",
 * "message", "query"}.
 */
final class GeoIpHost implements Host {

    @Override
    public void handle(Call call) throws IOException {
        if (!call.method.equals("GET") || !call.path.equals("/json")) {
            return;
        }
        JsonObject answer = new JsonObject();
        JsonObject network = call.remote == null ? null : lookup(call.remote);
        if (network == null) {
            answer.addProperty("status", "fail");
            answer.addProperty("message", "reserved range");
        } else {
            answer.addProperty("status", "success");
            answer.add("country", network.get("country"));
            answer.add("countryCode", network.get("countryCode"));
        }
        answer.addProperty("query", call.remote == null ? "" : call.remote.getHostAddress());
        call.json(200, answer);
    }

    /** @return the network holding the address with the longest prefix, or null. */
    private static JsonObject lookup(InetAddress address) throws UnknownHostException {
        JsonObject best = null;
        int bestBits = -1;
        for (JsonElement element : Data.object("geoip/networks.json").getAsJsonArray("networks")) {
            JsonObject network = element.getAsJsonObject();
            String[] cidr = ODataStore.text(network, "network").split("/");
            byte[] prefix = InetAddress.getByName(cidr[0]).getAddress();
            if (prefix.length != address.getAddress().length) {
                continue;
            }
            int bits = cidr.length > 1 ? Integer.parseInt(cidr[1]) : prefix.length * 8;
            if (bits > bestBits && matches(prefix, address.getAddress(), bits)) {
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
}
