/*
 * Stand-in (not the real back end): the one setting through which the app reaches the stand-in server.
 * StandIn.baseUrl() starts the server once per JVM (on 127.0.0.1, a free port) and answers its base URL,
 * "http://127.0.0.1:<port>/"; the same URL is published in the system property "standin.baseUrl".
 * Every base URL the app reads (REST, chat and STOMP sockets) is this one; no address named in the code is called.
 */
package com.elnetia.standin;

public final class StandIn {
    /** System property that holds the running server's base URL, "http://127.0.0.1:<port>/". */
    public static final String PROPERTY = "standin.baseUrl";

    private StandIn() {}

    /** Starts the server if this JVM has none yet; answers its base URL (ends with '/'). */
    public static synchronized String baseUrl() {
        String url = System.getProperty(PROPERTY);
        if (url != null) return url;
        try {
            // Loaded by the system class loader, so Robolectric's sandboxes (one per configuration) share one server
            // and its state; the app's own classes only ever see the URL.
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            Class<?> server;
            try {
                server = loader.loadClass("com.elnetia.standin.Server");
            } catch (ClassNotFoundException notThere) {
                server = Server.class;
            }
            return (String) server.getMethod("startOnce").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** The same server for websockets (OkHttp takes http:// URLs for websockets too). */
    public static String wsUrl() {
        return "ws" + baseUrl().substring("http".length());
    }
}
