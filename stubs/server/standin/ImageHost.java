// Part of the stand-in server (tests only): the images the data names, generated as PNGs of one solid shape.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves the images that the data names as {@code {base}/img/NAME.png}: a PNG of one solid shape.
 * The colour is the hex at the end of the name ("news-1-2a6ebb.png") or one derived from the name;
 * a name with "round" in it gives a circle on a clear ground, any other a rectangle. The width is
 * the "width" parameter the app adds (at most 1080), else 320; rectangles are 8:5.
 */
final class ImageHost implements Host {

    @Override
    public void handle(Call call) throws IOException {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        if (!call.method.equals("GET") || !name.endsWith(".png") || name.length() <= 4) {
            return;
        }
        name = name.substring(0, name.length() - 4);
        int width = 320;
        try {
            if (call.param("width") != null) {
                width = Math.max(8, Math.min(1080, Integer.parseInt(call.param("width"))));
            }
        } catch (NumberFormatException e) {
            call.error(400, "width is not a number");
            return;
        }
        boolean round = name.contains("round");
        int height = round ? width : width * 5 / 8;
        call.send(200, "image/png", png(width, height, colour(name), round));
    }

    /** @return the RGB colour the name gives. */
    static int colour(String name) {
        int dash = name.lastIndexOf('-');
        if (dash >= 0 && name.length() - dash == 7) {
            try {
                return Integer.parseInt(name.substring(dash + 1), 16);
            } catch (NumberFormatException e) {
                // not a colour; derive one
            }
        }
        // a hue from the name, at saturation 0.45 and brightness 0.8
        double h = (name.hashCode() & 0xffff) / 65536.0 * 6;
        double v = 0.8;
        double s = 0.45;
        double f = h - Math.floor(h);
        double p = v * (1 - s);
        double q = v * (1 - s * f);
        double t = v * (1 - s * (1 - f));
        double[][] sextants = {{v, t, p}, {q, v, p}, {p, v, t}, {p, q, v}, {t, p, v}, {v, p, q}};
        double[] c = sextants[(int) h % 6];
        return ((int) (c[0] * 255) << 16) | ((int) (c[1] * 255) << 8) | (int) (c[2] * 255);
    }

    /** Encodes an RGBA PNG of one rectangle or circle filling the picture. */
    static byte[] png(int width, int height, int rgb, boolean round) {
        byte[] raw = new byte[height * (1 + width * 4)];
        double cx = width / 2.0;
        double cy = height / 2.0;
        double r = Math.min(width, height) / 2.0;
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                double dx = x + 0.5 - cx;
                double dy = y + 0.5 - cy;
                boolean inside = !round || dx * dx + dy * dy <= r * r;
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
                raw[i++] = (byte) (inside ? 255 : 0);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            data.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(8);  // bits per sample
        header.write(6);  // RGBA
        header.write(0);
        header.write(0);
        header.write(0);
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", data.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
