/*
 * Opens an Ably realtime channel for one merchant and passes channel events and messages to an
 * AblyCallback. init creates the client, gets the channel, registers an attach listener and
 * subscribes a message listener. It keeps the channel and listener in fields so that unsubscribe
 * can later remove that listener.
 */
package com.ixravel.ably;

import android.util.Log;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.Channel;
import io.ably.lib.realtime.ChannelEvent;
import io.ably.lib.realtime.ChannelStateListener;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Message;

public class Connection {

    /**
     * A single shared instance, so the channel and listener set by init can be reached later by
     * unsubscribe.
     */
    public static Connection instance=new Connection();

    public Channel.MessageListener channelListener;
    public Channel channel;

    /**
     * Each call builds a new client and overwrites channel and channelListener, so unsubscribe
     * only acts on the listener from the latest call.
     */
    public void init(String merchantId, AblyCallback callback) {
        try {
            ClientOptions opts = new ClientOptions("YOUR_ABLY_API_KEY");
            AblyRealtime ablyRealtime = new AblyRealtime(opts);
            // The channel name is the merchant id with the prefix "solo-", for example merchant
            // "42" gives "solo-42".
            String channelName = "solo-" + merchantId;
            Log.e("AAAAAChannel", "AA:"+channelName);
            Channel channel = ablyRealtime.channels.get(channelName);
            this.channel = channel;
            // Fires on every transition to attached, not just the first, so onAttach can run more
            // than once.
            channel.on(ChannelEvent.attached, new ChannelStateListener() {
                public void onChannelStateChanged(ChannelStateChange stateChange) {
                    callback.onAttach(stateChange);
                }
            });

            // Order status messages have their own callback; everything else is driver coordinates
            channelListener = new Channel.MessageListener() {
                @Override
                public void onMessage(Message messages) {
                    // The escaped literal matches the name Solo\Order\Status, with single
                    // backslashes, exactly and case-sensitively.
                    if (messages.name.equals("Solo\\Order\\Status")) {
                        callback.onOrderStatusMessageReceived(messages);
                    } else {
                        callback.onDriverCoordinatesMessageReceived(messages);
                    }
                }
            };
            channel.subscribe(channelListener);

        } catch (Exception e) {
            // Any exception raised during setup goes to onError; fields assigned before the
            // failure keep their new values.
            e.printStackTrace();
            callback.onError(e);
        }
    }

    /**
     * Does nothing when init never got as far as subscribing.
     */
    public void unsubscribe(){
        if(channel != null && channelListener != null){
            channel.unsubscribe(channelListener);
        }
    }
}
