// Stand-in for Facebook's Graph API response.
package com.facebook;

public final class GraphResponse {
}
