/*
 * Keeps one length-framed TCP connection to a game server over Netty and hands each received
 * frame's body to a ConnectionListener. An atomic state moves from DISCONNECTED to CONNECTING,
 * then to CONNECTED, and back through DISCONNECTING or a close to DISCONNECTED. connect and
 * disconnect are synchronized on the instance, while send and isConnected only read the state.
 * Each connect builds its own one-thread event loop group, which is shut down when the attempt
 * fails or when the established channel closes.
 */
package game.client.api;

import game.client.api.net.ConnectionListener;
import game.client.api.net.Connector;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectorNetty implements Connector {
    private static final Logger logger = LoggerFactory.getLogger(ConnectorNetty.class);
    /**
     * Atomic because the Netty listeners update it on the event loop thread while send and
     * isConnected read it without taking the instance lock.
     */
    private final AtomicReference<ConnectionState> connectionState = new AtomicReference<ConnectionState>(ConnectionState.DISCONNECTED);
    /**
     * Assigned as soon as a connect is started, before it succeeds; send only touches it once the
     * state is CONNECTED.
     */
    private Channel channel;
    
    @Override
    public boolean isConnected() {        
        return connectionState.get().equals(ConnectionState.CONNECTED);
    }

    @Override
    public synchronized void connect(String ip, int port, final ConnectionListener connectionListener) {
        // Closes any open connection so a new connect replaces it; if a previous attempt is still
        // CONNECTING or DISCONNECTING, the check below returns and this call does nothing.
        disconnect();
        logger.info("2Connecting to smartfox");
        if (!connectionState.get().equals(ConnectionState.DISCONNECTED)) {
            return;
        }
        connectionState.set(ConnectionState.CONNECTING);
        
        // One thread per connection; it is shut down by the failure branch or by the close
        // listener below.
        final NioEventLoopGroup workerGroup = new NioEventLoopGroup(1);
        
        Bootstrap b = new Bootstrap();
        b.group(workerGroup);
        b.channel(NioSocketChannel.class);
        b.option(ChannelOption.TCP_NODELAY, true);
        b.handler(new ChannelInitializer<Channel>() {

            @Override
            protected void initChannel(Channel ch) throws Exception {
                ChannelPipeline pipeline = ch.pipeline();
                // Outgoing: a 2-byte length is prepended to each buffer, so a message of 65536
                // bytes or more makes Netty's prepender throw.
                pipeline.addLast(new LengthFieldPrepender(2));
                // Incoming: length field at offset 0, 2 bytes long, stripped before the handler
                // sees the frame, with frames over 10000 bytes rejected; a 5-byte body arrives as
                // 00 05 followed by the body and reaches channelRead0 as those 5 bytes.
                pipeline.addLast(new LengthFieldBasedFrameDecoder(10000, 0, 2, 0, 2));
                pipeline.addLast(new SimpleChannelInboundHandler<ByteBuf>() {

                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) throws Exception {
                         logger.info("2Connecting receive");
                        // Copied out because SimpleChannelInboundHandler releases msg once
                        // channelRead0 returns.
                        byte[] body = new byte[msg.readableBytes()];
                        msg.readBytes(body);
                        connectionListener.onMessage(body);
                    }
                    @Override
                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                        logger.info("2Connecting exception");
                        connectionListener.onThrowable(cause);
                        // Closing fires the close listener registered on success, which reports
                        // onDisconnect and shuts the group down.
                        ctx.close();
                    }
                });
            }
        });

        ChannelFuture channelFuture = b.connect(new InetSocketAddress(ip, port));
        this.channel = channelFuture.channel();
        // Runs once the connect attempt finishes and moves the state out of CONNECTING in both
        // branches.
        channelFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                logger.info("2Connecting receive1");
                if (future.isSuccess()) {
                    logger.info("2Connecting success");
                    connectionState.set(ConnectionState.CONNECTED);
                    connectionListener.onConnectSuccess();
                    // register disconnect
                    channel.closeFuture().addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) throws Exception {
                            // Reached both when the server closes the socket and when disconnect
                            // or exceptionCaught closes it.
                            connectionState.set(ConnectionState.DISCONNECTED);
                            connectionListener.onDisconnect();
                            workerGroup.shutdownGracefully();
                            logger.info("2Connection disconnected");
                        }
                    });
                    logger.info("2Connection established");
                } else {
                    logger.info("2Connecting fail");
                    connectionState.set(ConnectionState.DISCONNECTED);
                    logger.error("Connection failed", future.cause());
                    connectionListener.onConnectFail(future.cause());
                    workerGroup.shutdownGracefully();
                }
            }
        });
    }

    @Override
    public synchronized void disconnect() {
        // Only an established connection is closed; calls while CONNECTING or already disconnected
        // return at once.
        if (!connectionState.get().equals(ConnectionState.CONNECTED)) {
            return;
        }
        connectionState.set(ConnectionState.DISCONNECTING);
        if (channel != null){
            channel.close();
            // This blocks until the channel is closed; the close listener may still be running, so
            // the state is set here too. Called on the channel's own event loop thread, it would
            // wait on itself.
            channel.closeFuture().syncUninterruptibly();
            connectionState.compareAndSet(ConnectionState.DISCONNECTING, ConnectionState.DISCONNECTED);
        }
        
    }

    @Override
    public void send(byte[] message) {      
        // The state is read once; when it is anything but CONNECTED the message is dropped without
        // error.
        ConnectionState connectionState1 = connectionState.get();
        logger.info("2Connection state:" + connectionState1);
        if (connectionState1.equals(ConnectionState.CONNECTED)) {
           // The array is wrapped, not copied, and goes through the length prepender on its way
           // out.
           channel.writeAndFlush(Unpooled.wrappedBuffer(message));
        }
    }

    /**
     * DISCONNECTING exists only while disconnect waits for the channel to close.
     */
    private enum ConnectionState {
        DISCONNECTING,
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
    }
}
