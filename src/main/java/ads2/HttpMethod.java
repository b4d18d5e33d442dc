package ads2;

/**
 * HTTP verbs for requests.
 */
public enum HttpMethod { 
	GET, 
	POST,
	PUT,
	DELETE,
}
