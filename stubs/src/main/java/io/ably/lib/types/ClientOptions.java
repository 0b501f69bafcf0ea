// Stand-in for Ably's realtime push service (io.ably:ably-java): a push service is not rebuilt here; see AblyRealtime.
package io.ably.lib.types;

/** The client's options: only the key the app gives. */
public class ClientOptions {
    public String key;

    public ClientOptions(String key) {
        this.key = key;
    }
}
