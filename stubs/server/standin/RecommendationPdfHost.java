// Part of the stand-in server (tests only): the recommendation PDFs and product data sheets host.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The recommendation PDFs (http://recommendations.example/lubematch/...), written from the
 * equipment finder's catalogue in the language asked: {@code
 * /lubematch/lubematch_multiple/recommendation.php?view=pdf&application=&language=&id=&token=&key=}
 * (the vehicle's recommendations: products per application with capacities, change intervals and
 * notes; only with an id and a token that a market's config gives as its lubematch "oatstoken",
 * for application shell, pennzoil or quaker) and the product
 * data sheets the catalogue names ({@code /lubematch/products/{id}/msds.pdf} or {@code tds.pdf},
 * with "language"). Each answer is a small valid PDF (Helvetica, A4, as many pages as the text
 * needs).
 */
final class RecommendationPdfHost implements Host {

    /**
     * Answers GET requests only: the recommendation path checks view, then id and token (403),
     * then that some market config read through Data holds the token as lubematch oatstoken, then
     * the application and vehicle, and turns the vehicle's localized data from EquipmentFinderHost
     * into text lines; a data-sheet path lists each vehicle and application naming the product.
     * pdf wraps those lines near 88 characters, cuts 52 to a page, draws lines starting with "#"
     * in bold and writes a PDF 1.4 with object byte offsets in its cross-reference table. Requests
     * it leaves unanswered get a 404 from StandInServer.
     */
    private static final String RECOMMENDATION = "/lubematch/lubematch_multiple/recommendation.php";
    private static final String PRODUCTS = "/lubematch/products/";
    private static final List<String> APPLICATIONS = Arrays.asList("shell", "pennzoil", "quaker");

    @Override
    public void handle(Call call) throws IOException {
        if (!call.method.equals("GET")) {
            return;
        }
        if (call.path.equals(RECOMMENDATION)) {
            recommendation(call);
        } else if (call.path.startsWith(PRODUCTS) && (call.path.endsWith("/msds.pdf") || call.path.endsWith("/tds.pdf"))) {
            String rest = call.path.substring(PRODUCTS.length());
            String id = rest.substring(0, rest.indexOf('/'));
            String kind = rest.substring(rest.indexOf('/') + 1, rest.length() - 4);
            dataSheet(call, id, kind);
        }
    }

    private void recommendation(Call call) throws IOException {
        String id = call.param("id");
        String token = call.param("token");
        if (!"pdf".equals(call.param("view"))) {
            call.text(400, "text/plain; charset=utf-8", "view must be pdf");
            return;
        }
        if (id == null || id.isEmpty() || token == null || token.isEmpty() || token.equals("null")) {
            call.text(403, "text/plain; charset=utf-8", "id and token are required");
            return;
        }
        if (!knownToken(token)) {
            call.text(403, "text/plain; charset=utf-8", "unknown token");
            return;
        }
        if (!APPLICATIONS.contains(call.param("application"))) {
            call.text(400, "text/plain; charset=utf-8", "unknown application " + call.param("application"));
            return;
        }
        JsonObject source = EquipmentFinderHost.vehicle(id);
        if (source == null) {
            call.text(404, "text/plain; charset=utf-8", "no vehicle " + id);
            return;
        }
        String language = Words.language(call.param("language"));
        JsonObject vehicle = EquipmentFinderHost.full(source, language);
        String name = text(vehicle, "manufacturer") + " " + text(vehicle, "display_name_long");
        List<String> lines = new ArrayList<>();
        lines.add("#" + label("pdf_title", language));
        lines.add("#" + name);
        lines.add(label("pdf_years", language) + ": " + text(vehicle, "display_year"));
        lines.add(label("pdf_fuel", language) + ": " + text(vehicle.getAsJsonObject("fueltype"), "name"));
        lines.add("");
        for (JsonElement element : vehicle.getAsJsonArray("application")) {
            JsonObject application = element.getAsJsonObject();
            String refs = join(text(application, "display_lube_notes_ref"), text(application, "display_capacity_notes_ref"));
            lines.add("#" + text(application, "display_name") + (refs.isEmpty() ? "" : " (" + refs + ")"));
            for (JsonElement product : application.getAsJsonArray("product")) {
                lines.add("  " + text(product.getAsJsonObject(), "name") + " - " + text(product.getAsJsonObject(), "tier_name"));
            }
            if (text(application, "capacity_text") != null) {
                lines.add("  " + label("pdf_capacity", language) + ": " + text(application, "capacity_text"));
            }
        }
        if (vehicle.getAsJsonArray("change_intervals").size() > 0) {
            lines.add("");
            lines.add("#" + label("pdf_intervals", language));
            for (JsonElement interval : vehicle.getAsJsonArray("change_intervals")) {
                lines.add(text(interval.getAsJsonObject(), "text"));
            }
        }
        List<JsonElement> notes = new ArrayList<>();
        vehicle.getAsJsonArray("equipment_note").forEach(notes::add);
        vehicle.getAsJsonArray("app_note").forEach(notes::add);
        if (!notes.isEmpty()) {
            lines.add("");
            lines.add("#" + label("pdf_notes", language));
            for (JsonElement note : notes) {
                lines.add(text(note.getAsJsonObject(), "note_index") + ". " + text(note.getAsJsonObject(), "text"));
            }
        }
        call.send(200, "application/pdf", pdf(label("pdf_title", language) + " - " + name, lines));
    }

    private void dataSheet(Call call, String id, String kind) throws IOException {
        String language = Words.language(call.param("language"));
        JsonObject product = EquipmentFinderHost.product(id, language);
        if (product == null) {
            call.text(404, "text/plain; charset=utf-8", "no product " + id);
            return;
        }
        List<String> uses = new ArrayList<>();
        for (JsonObject vehicle : EquipmentFinderHost.vehicles()) {
            for (JsonElement application : vehicle.getAsJsonArray("applications")) {
                for (JsonElement productId : application.getAsJsonObject().getAsJsonArray("products")) {
                    String use = "  " + text(vehicle, "manufacturer") + " " + text(vehicle, "name_long") + ": "
                            + EquipmentFinderHost.label(text(application.getAsJsonObject(), "id"), language);
                    if (productId.getAsString().equals(id) && !uses.contains(use)) {
                        uses.add(use);
                    }
                }
            }
        }
        String title = label("pdf_" + kind, language);
        List<String> lines = new ArrayList<>();
        lines.add("#" + title);
        lines.add("#" + text(product, "name"));
        lines.add(label("pdf_tier", language) + ": " + text(product, "tier_name"));
        lines.add("");
        lines.add("#" + label("pdf_used_in", language));
        lines.addAll(uses);
        call.send(200, "application/pdf", pdf(title + " - " + text(product, "name"), lines));
    }

    /** @return true when a market's config at the CMS gives the token (lubematch "oatstoken"). */
    private static boolean knownToken(String token) {
        for (JsonElement market : Data.array("cms/markets.json")) {
            JsonObject config = Data.object("cms/config/" + text(market.getAsJsonObject(), "iso_code") + ".json");
            JsonElement section = config == null || !config.has("config") ? null : config.getAsJsonObject("config").get("lubematch");
            if (section != null && section.isJsonObject() && token.equals(text(section.getAsJsonObject(), "oatstoken"))) {
                return true;
            }
        }
        return false;
    }

    private static String label(String key, String language) {
        return EquipmentFinderHost.label(key, language);
    }

    private static String text(JsonObject object, String property) {
        return ODataStore.text(object, property);
    }

    private static String join(String a, String b) {
        return a == null ? (b == null ? "" : b) : (b == null ? a : a + ", " + b);
    }

    // ---------------------------------------------------------------- PDF

    private static final Charset WIN_ANSI = Charset.forName("windows-1252");
    private static final int LINES_PER_PAGE = 52;
    private static final int WRAP = 88;

    /**
     * @return a PDF of the lines (a line starting with "#" is a heading in bold), wrapped and cut
     * into A4 pages.
     */
    static byte[] pdf(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            boolean heading = line.startsWith("#");
            String text = heading ? line.substring(1) : line;
            String indent = text.startsWith("  ") ? "    " : "";
            while (text.length() > WRAP) {
                int cut = text.lastIndexOf(' ', WRAP);
                cut = cut <= indent.length() ? WRAP : cut;
                wrapped.add((heading ? "#" : "") + text.substring(0, cut));
                text = indent + text.substring(cut).trim();
            }
            wrapped.add((heading ? "#" : "") + text);
        }
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < wrapped.size(); i += LINES_PER_PAGE) {
            pages.add(wrapped.subList(i, Math.min(wrapped.size(), i + LINES_PER_PAGE)));
        }
        if (pages.isEmpty()) {
            pages.add(new ArrayList<>());
        }
        // objects: 1 catalog, 2 pages, 3 font, 4 bold font, 5 info, then page and content per page
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages.size(); p++) {
            kids.append(6 + 2 * p).append(" 0 R ");
        }
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(ascii("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>"));
        objects.add(concat(ascii("<< /Title "), string(title), ascii(" /Producer (stand-in recommendations) >>")));
        for (int p = 0; p < pages.size(); p++) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            write(content, ascii("BT\n/F1 11 Tf\n14 TL\n50 790 Td\n"));
            for (String line : pages.get(p)) {
                boolean heading = line.startsWith("#");
                write(content, ascii(heading ? "/F2 12 Tf\n" : "/F1 11 Tf\n"));
                write(content, string(heading ? line.substring(1) : line));
                write(content, ascii(" Tj T*\n"));
            }
            write(content, ascii("/F1 9 Tf\n0 -20 Td\n"));
            write(content, string((p + 1) + " / " + pages.size()));
            write(content, ascii(" Tj\nET"));
            byte[] stream = content.toByteArray();
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents "
                    + (7 + 2 * p) + " 0 R >>"));
            objects.add(concat(ascii("<< /Length " + stream.length + " >>\nstream\n"), stream, ascii("\nendstream")));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ascii("%PDF-1.4\n"));
        write(out, new byte[]{'%', (byte) 0xe2, (byte) 0xe3, (byte) 0xcf, (byte) 0xd3, '\n'});
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, ascii((i + 1) + " 0 obj\n"));
            write(out, objects.get(i));
            write(out, ascii("\nendobj\n"));
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 5 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, ascii(table.toString()));
        return out.toByteArray();
    }

    /** @return the text as a PDF string literal in WinAnsi, "(...)" with \, ( and ) escaped. */
    private static byte[] string(String text) {
        String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        return concat(ascii("("), escaped.getBytes(WIN_ANSI), ascii(")"));
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            write(out, part);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
