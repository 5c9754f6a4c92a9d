package callbacks;

/**
 * Told the code of the language the user taps in the list.
 */
public interface LanguageSelectionCallback {
    void onLanguageSelected(String languageCode);
}
