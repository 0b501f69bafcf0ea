// Stand-in for Ably's realtime push service (io.ably:ably-java): a push service is not rebuilt here; see AblyRealtime.
package io.ably.lib.realtime;

public interface ChannelStateListener {
    void onChannelStateChanged(ChannelStateChange stateChange);

    /** A channel's change of state. */
    class ChannelStateChange {
    }
}
