/*
 * Runs ConnectorNetty against a plain loopback ServerSocket: ServerConnector takes the connector,
 * event queue and decoders from a ClientConfiguration, connects, and puts connect, disconnect and
 * decoded events on the queue. Frames in both directions are a two-byte length, then a short
 * command, then the body. The tests poll the queue and the thread list with timeouts rather than
 * waiting on callbacks.
 */
package game.client.core.connector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.ConnectorNetty;
import game.client.api.cfg.ClientConfiguration;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.api.event.EventDecoders;
import game.client.api.event.EventQueue;
import game.client.api.net.Connector;
import game.client.api.queue.LockBasedEventQueue;
import game.client.core.commander.Commander;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.event.connect.ServerDisconnectEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ServerConnectorTest {

	private static class BodyEvent implements Event {
		final short command;
		final byte[] body;

		BodyEvent(short command, byte[] body) {
			this.command = command;
			this.body = body;
		}
	}

	/**
	 * Drains the queue every 10 ms until it holds count events or 5 seconds pass; it may return
	 * fewer, which then fails at the caller's get.
	 */
	private static List<Event> waitForEvents(EventQueue queue, int count) throws InterruptedException {
		List<Event> events = new ArrayList<Event>();
		long end = System.currentTimeMillis() + 5000;
		while (events.size() < count && System.currentTimeMillis() < end) {
			events.addAll(queue.takeEvents());
			Thread.sleep(10);
		}
		return events;
	}

	/**
	 * Counts live threads whose names start with "nioEventLoopGroup" every 100 ms until no more
	 * than count remain or 10 seconds pass, and returns the last count; alive starts at
	 * Integer.MAX_VALUE so the loop counts at least once.
	 */
	private static int waitForEventLoopThreads(int count) throws InterruptedException {
		int alive = Integer.MAX_VALUE;
		long end = System.currentTimeMillis() + 10000;
		while (alive > count && System.currentTimeMillis() < end) {
			alive = 0;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.isAlive() && thread.getName().startsWith("nioEventLoopGroup")) {
					alive++;
				}
			}
			Thread.sleep(100);
		}
		return alive;
	}

	@Test
	public void sendsAFrameAndQueuesTheEventsOfAReceivedFrame() throws Exception {
		// Port 0 lets the system pick a free port, read back through getLocalPort; a backlog of 1
		// is enough for the one connection.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Connector connector = new ConnectorNetty();
		try {
			ClientConfiguration configuration = new ClientConfiguration();
			EventQueue queue = new LockBasedEventQueue();
			EventDecoders decoders = new EventDecoders();
			final short money = ServerToClient.$_CMD.getShortValue();
			decoders.putEventDecoder("$_CMD", money, new EventDecoder() {
				@Override
				public List<Event> decodeEvent(short eventType, byte[] content) {
					return Collections.<Event>singletonList(new BodyEvent(eventType, content));
				}
			});
			configuration.set(Connector.class, connector);
			configuration.set(EventQueue.class, queue);
			configuration.set(EventDecoders.class, decoders);

			new ServerConnector(configuration).connect("127.0.0.1", server.getLocalPort());
			Socket socket = server.accept();
			List<Event> connected = waitForEvents(queue, 1);
			assertTrue(((ServerConnectEvent) connected.get(0)).isSuccess());

			// An empty anonymous subclass gives a Commander over this connector just to send the
			// ready command.
			new Commander(connector) {
			}.ready();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			// The length counts the command and body: R_READY_CMD has no body, so 2.
			assertEquals(2, in.readUnsignedShort());
			assertEquals(ClientToServer.R_READY_CMD.getShortValue(), in.readShort());

			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			// 5 is the 2 command bytes plus the 3 body bytes.
			out.writeShort(5);
			out.writeShort(money);
			out.write(new byte[] { 7, 8, 9 });
			// a frame with an unknown command is dropped without an event
			out.writeShort(2);
			// LOGIN has no decoder registered here, so waiting for one event below must find the
			// $_CMD event.
			out.writeShort(ClientToServer.LOGIN.getShortValue());
			out.flush();

			BodyEvent event = (BodyEvent) waitForEvents(queue, 1).get(0);
			assertEquals(money, event.command);
			assertArrayEquals(new byte[] { 7, 8, 9 }, event.body);
			socket.close();
		} finally {
			connector.disconnect();
			server.close();
		}
	}

	@Test
	public void connectingAgainClosesTheOldConnectionAndOpensANewOne() throws Exception {
		// Backlog 2, since the test connects twice.
		ServerSocket server = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"));
		Connector connector = new ConnectorNetty();
		try {
			ClientConfiguration configuration = new ClientConfiguration();
			EventQueue queue = new LockBasedEventQueue();
			configuration.set(Connector.class, connector);
			configuration.set(EventQueue.class, queue);
			configuration.set(EventDecoders.class, new EventDecoders());
			ServerConnector serverConnector = new ServerConnector(configuration);

			serverConnector.connect("127.0.0.1", server.getLocalPort());
			server.accept();
			assertTrue(((ServerConnectEvent) waitForEvents(queue, 1).get(0)).isSuccess());

			serverConnector.connect("127.0.0.1", server.getLocalPort());
			server.accept();
			List<Event> events = waitForEvents(queue, 2);
			// The old connection's disconnect event comes before the new connection's connect
			// event.
			assertTrue(events.get(0) instanceof ServerDisconnectEvent);
			assertTrue(((ServerConnectEvent) events.get(1)).isSuccess());
			assertTrue(connector.isConnected());
			// the closed connection's event loop thread ends; only the open one's is left
			assertEquals(1, waitForEventLoopThreads(1));
		} finally {
			connector.disconnect();
			server.close();
		}
	}
}
