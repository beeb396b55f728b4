/*
 * Lets a system property redirect request URLs; the property is read again on every call.
 */
package com.obvadex.network;

/**
 * The network setting: the JVM system property {@code api.host} (for example
 * {@code http://127.0.0.1:8080}) replaces scheme and host of the servers that the code names
 * ({@code https://*.example/...}), keeping the path, so runs and tests reach a server on this machine.
 */
public final class ApiHost {

    public static final String PROPERTY = "api.host";

    private ApiHost() {
    }

    public static String resolve(String url) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty() || url == null) {
            return url;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("^https?://[^/?#]+\\.example(:\\d+)?(?=[/?#]|$)").matcher(url);
        if (!m.find()) {
            return url;
        }
        String base = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return base + url.substring(m.end());
    }
}
