// Stand-in for Ably's realtime push service (io.ably:ably-java): a push service is not rebuilt here; see AblyRealtime.
package io.ably.lib.types;

/** A message published on a channel: its name and data. */
public class Message {
    public String name;
    public Object data;
}
