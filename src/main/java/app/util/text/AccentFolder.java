package app.util.text;

import java.text.Normalizer;

/** Folds Vietnamese text to plain letters so that a search without accents still matches. */
public final class AccentFolder {
    private AccentFolder() {
    }

    /** "Hà Nội" becomes "Ha Noi", "Đà Nẵng" becomes "Da Nang". */
    public static String fold(String text) {
        if (text == null) return "";
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}+", "").replace('đ', 'd').replace('Đ', 'D');
    }
}
