package unnamed;

import java.util.Locale;

/** One of the app's languages: the name shown to the user and its locale. */
public class LocaleItem {
    private final String name;
    private final Locale locale;

    public LocaleItem(String name, Locale locale) {
        this.name = name;
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public Locale getLocale() {
        return locale;
    }
}
