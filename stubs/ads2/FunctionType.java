// Stand-in for the tag manager's function names: those its macros and predicates name.
package ads2;

public enum FunctionType {
    ADVERTISER_ID,
    CONSTANT,
    CONTAINER_VERSION,
    CONTAINS,
    FUNCTION_CALL,
    INSTALL_REFERRER,
    LANGUAGE,
    LESS_EQUALS,
    LESS_THAN,
    LOWERCASE_STRING,
    MOBILE_ADWORDS_UNIQUE_ID
}
