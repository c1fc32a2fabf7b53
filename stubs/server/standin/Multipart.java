// Part of the stand-in server (tests only): the parts of a multipart/form-data request body.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The parts of a multipart/form-data body (the app's picture uploads, twitter4j's status with
 * media). The boundary comes from the Content-Type header or, when the header names none, from
 * the body's first line.
 */
final class Multipart {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** One part: its form field name and content. */
    static final class Part {
        String name;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }
    }

    private final List<Part> parts;

    private Multipart(List<Part> parts) {
        this.parts = parts;
    }

    /** @return the parts of the call's body, or null when it is not a multipart body. */
    static Multipart of(Call call) {
        String boundary = null;
        String type = call.header("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Matcher m = BOUNDARY.matcher(type);
            if (m.find()) {
                boundary = m.group(1);
            }
        }
        byte[] body = call.bytes;
        if (boundary == null) {
            // "--BOUNDARY\r\n" on the first line
            int end = indexOf(body, "\r\n".getBytes(StandardCharsets.US_ASCII), 0);
            if (end > 2 && body[0] == '-' && body[1] == '-') {
                boundary = new String(body, 2, end - 2, StandardCharsets.ISO_8859_1);
            }
        }
        if (boundary == null) {
            return null;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] separator = "\r\n\r\n".getBytes(StandardCharsets.US_ASCII);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, separator, start);
            if (headerEnd < 0 || headerEnd > next) {
                at = next + 2;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    Matcher name = NAME.matcher(line);
                    part.name = name.find() ? name.group(1) : null;
                }
            }
            part.data = Arrays.copyOfRange(body, headerEnd + separator.length, next);
            parts.add(part);
            at = next + 2;
        }
        return new Multipart(parts);
    }

    /** @return the first part with that field name, or null. */
    Part part(String name) {
        for (Part part : parts) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        return null;
    }

    /** @return the text of the field, or null when the body has no such field. */
    String field(String name) {
        Part part = part(name);
        return part == null ? null : part.text();
    }

    /**
     * @return the file's content without the line breaks an uploader may write after the file
     * before the next delimiter.
     */
    static byte[] fileData(Part part) {
        int end = part.data.length;
        while (end >= 2 && part.data[end - 2] == '\r' && part.data[end - 1] == '\n') {
            end -= 2;
        }
        return Arrays.copyOf(part.data, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
