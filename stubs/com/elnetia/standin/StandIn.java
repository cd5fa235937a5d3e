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
            return (String) serverSide("Server").getMethod("startOnce").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Has the server send the body to every subscriber of the STOMP destination; answers how many sockets got it. */
    public static int publish(String destination, String body) {
        baseUrl();
        try {
            Class<?> broker = serverSide("Broker");
            Object instance = broker.getMethod("get").invoke(null);
            return (Integer) broker.getMethod("publish", String.class, String.class).invoke(instance, destination, body);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many sockets subscribe to the STOMP destination now. */
    public static int subscribers(String destination) {
        baseUrl();
        try {
            Class<?> broker = serverSide("Broker");
            return (Integer) broker.getMethod("subscribers", String.class).invoke(broker.getMethod("get").invoke(null), destination);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The server's classes as the system class loader has them, so Robolectric's sandboxes (one per configuration)
    // share one server and its state; the app's own classes only ever see the URL.
    private static Class<?> serverSide(String name) throws ClassNotFoundException {
        try {
            return ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin." + name);
        } catch (ClassNotFoundException notThere) {
            return Class.forName("com.elnetia.standin." + name);
        }
    }

    /** The same server for websockets (OkHttp takes http:// URLs for websockets too). */
    public static String wsUrl() {
        return "ws" + baseUrl().substring("http".length());
    }
}
