// Stand-in for the tag manager's parameter names: those its macros name.
package ads2;

public enum ParameterName {
    ADDITIONAL_PARAMS,
    ARG0,
    COMPONENT,
    FUNCTION_CALL_NAME,
    VALUE
}
