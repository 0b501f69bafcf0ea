// Stand-in for Ably's realtime push service (io.ably:ably-java): a push service is not rebuilt here; see AblyRealtime.
package io.ably.lib.realtime;

import io.ably.lib.types.Message;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** A named channel keeping the app's state and message listeners. */
public class Channel {
    public final String name;
    private final Map<ChannelEvent, List<ChannelStateListener>> stateListeners = new EnumMap<>(ChannelEvent.class);
    private final List<MessageListener> listeners = new ArrayList<>();

    Channel(String name) {
        this.name = name;
    }

    public interface MessageListener {
        void onMessage(Message message);
    }

    public void on(ChannelEvent event, ChannelStateListener listener) {
        if (!stateListeners.containsKey(event)) stateListeners.put(event, new ArrayList<>());
        stateListeners.get(event).add(listener);
    }

    public void subscribe(MessageListener listener) {
        listeners.add(listener);
    }

    public void unsubscribe(MessageListener listener) {
        listeners.remove(listener);
    }
}
