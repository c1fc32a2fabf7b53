// Part of the stand-in server (tests only): the text matching of the searches over the data.
package standin;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The text matching of the searches over the data (the equipment finder's free text, the place
 * services): language codes, accents and word starts.
 */
final class Words {

    private Words() {
    }

    /** @return the language part of a code such as "nl-NL" ("en" when none). */
    static String language(String code) {
        return code == null || code.length() < 2 ? "en" : code.substring(0, 2).toLowerCase(Locale.ROOT);
    }

    /** @return the text in lower case without accents ("Düsseldorf" gives "dusseldorf"). */
    static String normalize(String text) {
        return Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** @return true when the query has words and each begins a word of the text (accents and case aside). */
    static boolean begin(String query, String text) {
        List<String> words = words(normalize(query));
        List<String> own = words(normalize(text));
        for (String word : words) {
            boolean begins = false;
            for (String candidate : own) {
                begins |= candidate.startsWith(word);
            }
            if (!begins) {
                return false;
            }
        }
        return !words.isEmpty();
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }
}
