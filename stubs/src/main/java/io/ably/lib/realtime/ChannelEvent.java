// Stand-in for Ably's realtime push service (io.ably:ably-java): a push service is not rebuilt here; see AblyRealtime.
package io.ably.lib.realtime;

public enum ChannelEvent {
    attached
}
