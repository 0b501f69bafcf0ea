/*
 * Callbacks that Connection uses to report channel setup errors, channel attachment, and incoming
 * messages sorted by message name.
 */
package com.ixravel.ably;

import io.ably.lib.realtime.ChannelStateListener;
import io.ably.lib.types.Message;

public interface AblyCallback {

    void onError(Exception e);

    void onAttach(ChannelStateListener.ChannelStateChange change);

    void onDriverCoordinatesMessageReceived(Message message);

    void onOrderStatusMessageReceived(Message message);

}
