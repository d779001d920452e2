package game.client;

import static org.junit.Assert.assertEquals;

import game.client.ClientCommands.ClientToServer;
import game.client.api.net.ConnectionListener;
import game.client.api.net.Connector;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A connector for tests that records every frame instead of sending it, and reads the frames back
 * as command and body.
 */
public class RecordingConnector implements Connector {
	/**
	 * Frames are kept as sent and in order. body and onlyBody index into this list.
	 */
	public final List<byte[]> frames = new ArrayList<byte[]>();

	@Override
	public boolean isConnected() {
		return true;
	}

	@Override
	public void connect(String ip, int port, ConnectionListener connectionListener) {
	}

	@Override
	public void disconnect() {
	}

	@Override
	public void send(byte[] message) {
		frames.add(message);
	}

	/** The body of the given recorded frame, which must carry the command. */
	public byte[] body(int frame, ClientToServer command) {
		// ByteBuffer reads big-endian, so the first two bytes of a frame are the command and the
		// rest is the body.
		ByteBuffer buffer = ByteBuffer.wrap(frames.get(frame));
		assertEquals(command.getShortValue(), buffer.getShort());
		return Arrays.copyOfRange(buffer.array(), 2, buffer.capacity());
	}

	/** The body of the only recorded frame, which must carry the command. */
	public byte[] onlyBody(ClientToServer command) {
		assertEquals(1, frames.size());
		return body(0, command);
	}
}
