/*
 * Maps locale strings, Locale objects and two-letter codes to a fixed set of countries, each with
 * a display name, a lowercase language code and a lowercase country code. Every lookup searches
 * only the countries of the CountryGroup chosen from the device country code given by
 * LocaleHelper. That group is ENGLAND when the code reads "uk" in any case, and otherwise DEFAULT,
 * whose list is null, so lookups return null. Input is lowercased and "uk" is treated as "gb"
 * before matching. findByString handles three country codes by opening a market page and returning
 * null instead of a Country.
 */
package ads2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import java.util.Locale;

public enum Country
{
    ENGLAND("United Kingdom", "en", "gb"),
    BRAZIL("Brazil", "pt", "br"),
    USA("USA", "en", "us"),
    CANADA("Canada", "en", "ca"),
    AUSTRALIA("Australia", "en", "au"),
    PHILIPPINES("Philippines", "tl", "ph"),
    POLAND("Poland", "pl", "pl"),
    FINLAND("Finland", "fi", "fi"),
    INDIA("India", "en", "in"),
    JAPAN("Japan", "ja", "jp"),
    KOREA("Korea", "ko", "kr"),
    INDONESIA("Indonesia", "in", "id");
    
    /**
     * countryName is for display; both codes are lowercase and are matched with equals against
     * lowercased input.
     */
    public String countryName;
    String languageCode;
    public String countryCode;
    
    private Country(String country, String language, String code)
    {
        countryName = country;
        languageCode = language;
        countryCode = code;
    }
    
    public static String toLocaleString(Country country)
    {
        if (country == null)  {
            return null;
        }
        else {
            // For example BRAZIL gives "pt_br", the form that findByString splits back apart.
            return country.languageCode+"_"+country.countryCode;
        }
    }
    
    public static Country findByString(FragmentActivity activity, String string)
    {
        if (string == null) {
            return null;
        }
        // A two-character string is taken as a bare country code such as "gb", and anything else
        // must be language_country.
        if (string.length() == 2) {
            return findByCode((Activity)activity, string);
        }
        else {
            String[] split = string.split("_");
            // Only strings with exactly one underscore qualify, so "eng" or "en_gb_x" return null.
            if (split.length == 2 && split[0] != null && split[1] != null) {
                String language = split[0];
                String code = split[1];
                // These codes are checked before any lookup, so "ja_jp" opens the "jp2" page and
                // returns null even though JAPAN exists. The check is case-sensitive, so "ja_JP"
                // skips it and goes on to the lookup.
                if (code.equals("jp")) {
                    openMarketPage(activity, "jp2");
                    return null;
                }
                else if (code.equals("id")) {
                    openMarketPage(activity, "id");
                    return null;
                }
                else if (code.equals("in")) {
                	openMarketPage(activity, "in");
                	return null;
                }
                return findByLanguageAndCountry(activity, language, code);
            }
            return null;
        }
    }
    
    /**
     * Opens the Play market page for the package se.brisatra.quizkampen.<market>.lite; "jp2" gives
     * se.brisatra.quizkampen.jp2.lite.
     */
    private static void openMarketPage(FragmentActivity activity, String market)
    {
        Intent k = new Intent(Intent.ACTION_VIEW);
        k.setData(Uri.parse(
            "market://details?id="+String.format("se.brisatra.quizkampen.%s.lite", market)));
        // startActivity throws ActivityNotFoundException when no installed app handles market:
        // URIs.
        activity.startActivity(k);
    }
    
    public static Country findByLocale(FragmentActivity activity, Locale locale)
    {
        // With no locale, the first country of the device's group is returned: Country.ENGLAND on
        // a "uk" device, and null otherwise.
        if (locale == null) {
            String code = LocaleHelper.getCountryCode(activity).toLowerCase();
            CountryGroup countryGroup = CountryGroup.DEFAULT;
            if (code.equals("uk")) {
                countryGroup = CountryGroup.ENGLAND;
            }
            
            if (countryGroup.countries != null && countryGroup.countries.length > 0) {
                return countryGroup.countries[0];
            }
            else {
                return null;
            }
        }
        String country = locale.getCountry();
        String language = locale.getLanguage();
        return findByLanguageAndCountry(activity, language, country);
    }
    
    public static Country findByCode(Activity activity, String code)
    {   
        if (code == null) {
            return null;
        }
        
        // Matching ignores case, e.g. "UK" becomes "gb" and finds ENGLAND when the device group is
        // ENGLAND.
        code = code.toLowerCase();
        if (code.equals("uk")) {
            code = "gb";
        }
        
        String localeCode = LocaleHelper.getCountryCode(activity).toLowerCase();
        CountryGroup countryGroup = CountryGroup.DEFAULT;
        if (localeCode.equals("uk")) {
            countryGroup = CountryGroup.ENGLAND;
        } 
        Country[] countries = countryGroup.countries;
        if (countries == null) {
            return null;
        }
        // Matches on country code only, and the first country in group order wins.
        for (Country country : countries) {
            if (country.countryCode.equals(code)) {
                return country;
            }
        }
        return null;
    }
    
    private static Country findByLanguageAndCountry(FragmentActivity activity, String language, String country)
    {
        if (country == null || language == null) {
            return null;
        }
        country = country.toLowerCase();
        if (country.equals("uk")) {
            country = "gb";
        }
        language = language.toLowerCase();

        String localeCode = LocaleHelper.getCountryCode(activity).toLowerCase();
        CountryGroup countryGroup = CountryGroup.DEFAULT;
        if (localeCode.equals("uk")) {
            countryGroup = CountryGroup.ENGLAND;
        } 
        Country[] countries = countryGroup.countries;
        if (countries == null) {
            return null;
        }
        // An exact language-and-country match is preferred; otherwise the country code alone
        // decides, so "en" with "br" has no exact match and falls back to BRAZIL.
        for (Country c : countries) {
            if (c.countryCode.equals(country) && c.languageCode.equals(language)) {
                return c;
            }
        }
        return findByCode((Activity)activity, country);
    }
    
    @Override
    public final String toString()
    {
        // For example ENGLAND prints "cc=gb, lc=en".
        return "cc="+countryCode+", lc="+languageCode;
    }
}
