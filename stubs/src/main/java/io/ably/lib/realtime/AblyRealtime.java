// Stand-in for Ably's realtime push service (io.ably:ably-java): a push service is not rebuilt here.
package io.ably.lib.realtime;

import io.ably.lib.types.ClientOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * A realtime client that connects to nothing: there is no Ably service here, so its channels never attach and no
 * message arrives (the app's screens poll the Solo API for the order's statuses as well).
 */
public class AblyRealtime {
    public final Channels channels = new Channels();

    public AblyRealtime(ClientOptions options) {
    }

    public static class Channels {
        private final Map<String, Channel> channels = new HashMap<>();

        public Channel get(String name) {
            if (!channels.containsKey(name)) channels.put(name, new Channel(name));
            return channels.get(name);
        }
    }
}
