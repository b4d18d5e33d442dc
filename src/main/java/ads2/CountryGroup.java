/*
 * Groups countries into the sets that Country's lookups search, each set paired with two string
 * values. ENGLAND lists six countries, starting with Country.ENGLAND. DEFAULT holds null in all
 * three fields, so callers must handle a null array and null strings.
 */
package ads2;

public enum CountryGroup {
    ENGLAND(new Country[] {
        Country.ENGLAND,
        Country.USA,
        Country.CANADA,
        Country.AUSTRALIA,
        Country.BRAZIL,
        Country.FINLAND
    }, 
    "CHptljzSe5R03QJgXlRIOF2SMB6bhu8rxgFMYO9l+zWuN+bxhkaO/zzYygnV+d+P"+
    "B/3S/SZZ5IvTKVoOF20pBiML0ZrStybyAi6U/C3N+jMX3Ef5cseHe4YL0uI0geLb"+
    "kUMTJ/ptD/xKr6TIa/LvfOJVOfqNZ4DO4QJbiCO/vJePoo0fo/jJJgsBoCBj1+Jh"+
    "VbsPBUP5hABh18V/XyQjljNoTTdGXvGrVwVf7azVSaAqPl7hcUu6hxgIO1lQ61Ui"+
    "+5WjBqRCDvbBfv4scMzqyjYMmkO1JkugEZTFyznwWEmf6dwE5YU/IxqiGScO4vmb"+
    "grW8rRt0op5yFOEvALsPM0bzUOFWYcwQJwcYpcOpw1nRv0T9EC/Gs6Qczp2GZhiu"+
    "tMpCzoN0t7MkwN4QWlooX7fRGg46oc3aNWcTEDotbvhUJpLRNOPaJF4PahdFjgS9"+
    "u/rwUR4nsxXWnRtmEdm6/qtkx4jJucFRB8iIcTcdT9XLwMWyPPyIPolDw39brQWL"+
    "v+A7jhyxCLh82nFSJX/eMQ==",
    "CHptljzSe5R03QJgXlRIOF2SMB6bhu8rxgFMYO9l+zU/49uwhU8roD957A1AZbKR"+
    "fl6vIdoSHJw2P62C6Z4pmUNHrtCwJGw+zza6J1U4YvOhpSEXLjPXPKDe1huP37/9"+
    "uiS3HdwCEqYXz63tt2N5oedACUFr7Rdr54jjyrJww7nFPKQeFglK6ICzEm5yytXx"+
    "8O9/X0to31nap6GdPRLuqC+nPVCsJRUk1nQxBnyF8nenkVgEadjojbAKYqF7Ch8u"+
    "o8fHd2Tw4QKYcUQRZ/vaHeEZ3PreOr4cHwZ0J+c2MSiwOku4UwQBaucHuqmzIuW4"+
    "lD19c/QMnbF2vcvF6GDn8k7pi3dEgfj2uB/lE6IQE5YPLmL+NAQJd1rJ2wxFrB87"+
    "XrmU6PO0Wbad3xvX9gsevsqLG6HK2uib7Tb038MkGIBplbB+hxDiE1z0jx1L0++d"+
    "hDZxHw5sVcx2pdk2+XPPoBNs0thkszlw8hmSyYVE5RzcOaiX1y1RhKvU52xsP3CS"+
    "dXYN1QB5Sy4mASfd6pOGYQ=="),
    DEFAULT(null, null, null);
    
    /**
     * Order matters here: getFirstCountry and Country.findByLocale take element 0, and the Country
     * lookups return the first match.
     */
    public Country[] countries;
    public String payload;
    public String secondaryPayload;
    
    private CountryGroup(Country[] countries, String payload, String secondaryPayload)
    {
        this.countries = countries;
        this.payload = payload;
        this.secondaryPayload = secondaryPayload;
    }
    
    /**
     * Returns null for DEFAULT or an empty array rather than throwing.
     */
    public final Country getFirstCountry()
    {
        if (countries != null && countries.length > 0) {
            return countries[0];
        }
        return null;
    }
}
