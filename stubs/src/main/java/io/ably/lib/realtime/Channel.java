// Stand-in for Ably's realtime push service (io.ably:ably-java): a push service is not rebuilt here; see AblyRealtime.
package io.ably.lib.realtime;

import io.ably.lib.types.Message;

/** A named channel: it never attaches and no message arrives, so its listeners are never called. */
public class Channel {
    public final String name;

    Channel(String name) {
        this.name = name;
    }

    public interface MessageListener {
        void onMessage(Message message);
    }

    public void on(ChannelEvent event, ChannelStateListener listener) {
    }

    public void subscribe(MessageListener listener) {
    }

    public void unsubscribe(MessageListener listener) {
    }
}
