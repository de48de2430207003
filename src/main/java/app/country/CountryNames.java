package app.country;

import java.util.Locale;

/** Display names of country codes. */
public final class CountryNames {
    private CountryNames() {
    }

    /** The country's name in the device language, or the code itself when it is unknown. */
    public static String label(String code) {
        if (code == null || code.isEmpty()) {
            return "";
        }
        String name = new Locale("", code).getDisplayCountry();
        return name.isEmpty() ? code : name;
    }
}
