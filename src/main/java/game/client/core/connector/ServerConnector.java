/*
 * Opens a connection through the configured Connector and turns its callbacks into events on the
 * shared EventQueue. Each incoming frame is split into a two-byte command and a payload and handed
 * to EventDecoders, and every decoded event is queued in order. Connect success, connect failure
 * and disconnect become ServerConnectEvent or ServerDisconnectEvent. The Connector, EventQueue and
 * EventDecoders all come from the Configuration given to the constructor.
 */
package game.client.core.connector;

import game.client.api.cfg.Configuration;
import game.client.api.event.Event;
import game.client.api.event.EventDecoders;
import game.client.api.event.EventQueue;
import game.client.api.net.ConnectionListener;
import game.client.api.net.Connector;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.event.connect.ServerDisconnectEvent;

import java.nio.ByteBuffer;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerConnector {

    private static final Logger logger = LoggerFactory.getLogger(ServerConnector.class);
    private final Connector connector;
    private final EventQueue eventQueue;
    private final EventDecoders eventDecoders;

    public ServerConnector(Configuration configuration) {
        this.connector = configuration.get(Connector.class);
        this.eventQueue = configuration.get(EventQueue.class);
        this.eventDecoders = configuration.get(EventDecoders.class);
    }

    public void disconnect() {
        this.connector.disconnect();
    }

    /**
     * Casts each byte to char with no charset. A byte 0x41 gives 'A', while a negative byte is
     * sign-extended, so -1 becomes the char 0xFFFF.
     */
    public static String convertByteArrayToString(byte[] bytes){
        String byteArrayToString = "";

        for (int i = 0; i < bytes.length; i++) {
            byteArrayToString += (char) bytes[i];
        }

        return byteArrayToString;
    }

    public void connect(String host, int port) {
        // Drops any previous connection first; this runs on the first call as well.
        disconnect();
        logger.info("2Connecting to server game {} {}", host, port);
        try {
            connector.connect(host, port, new ConnectionListener() {

                @Override
                public void onMessage(byte[] message) {
                    // A frame needs at least the two command bytes. Shorter frames are logged and
                    // dropped without reaching the decoders.
                    if(message.length < 2) {
                        ServerConnector.logger.info("Discard bytes: {}", message.length);
                        return;
                    }
                    ByteBuffer buffer = ByteBuffer.wrap(message);
                    // ByteBuffer reads big-endian by default, so the frame 0x01 0x2C 0x41 gives
                    // cmd 300 and the one-byte payload 0x41.
                    final short cmd = buffer.getShort();
                    byte[] data = new byte[message.length - 2];
                    buffer.get(data);

                    ServerConnector.logger.info("2Connecting {}" + cmd);
                    ServerConnector.logger.info("2Connecting data {}" + convertByteArrayToString(data));

                    List<Event> events = eventDecoders.decodeEvent(cmd, data);
                    // A null list means no decoder handled cmd. An empty list, which some decoders
                    // return after only updating the DataStore, queues nothing and logs nothing.
                    if (events != null) {
                        for (Event evt : events) {
                            eventQueue.putEvent(evt);
                            logger.info("In: {}({}) => {}", eventDecoders.getEventName(cmd), cmd, evt);
                        }
                    } else {
                        logger.info("Unknown cmd: {}", cmd);
                    }
                }

                @Override
                public void onThrowable(Throwable throwable) {
                    ServerConnector.logger.info("2Connecting {} error");
                    logger.error("!", throwable);
                }

                @Override
                public void onConnectSuccess() {
                    ServerConnector.logger.info("2connected");
                    eventQueue.putEvent(new ServerConnectEvent(true));
                }

                @Override
                public void onConnectFail(Throwable throwable) {
                    ServerConnector.logger.info("2connect fail");
                    eventQueue.putEvent(new ServerConnectEvent(false));
                }

                @Override
                public void onDisconnect() {
                    ServerConnector.logger.info("2disconnect");
                    eventQueue.putEvent(new ServerDisconnectEvent());
                }
            });
        } catch (Exception e) {
            logger.info("2connect fail");
            this.eventQueue.putEvent(new ServerConnectEvent(false));
        }
    }
}
