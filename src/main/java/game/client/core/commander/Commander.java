/*
 * Base for the client's command senders. Each outgoing message is framed as a two-byte command
 * code followed by the payload, and the bytes are handed to the Connector. Helpers write integers
 * in big-endian order. Ready, unready and continue are shared commands with empty payloads.
 */
package game.client.core.commander;

import game.client.ClientCommands;
import game.client.api.net.Connector;

import java.nio.ByteBuffer;

public abstract class Commander {
	protected final static byte[] emptyBytes = new byte[0];

    protected final Connector connector;

	public Commander(Connector connector) {
		this.connector = connector;
	}

	/**
	 * ByteBuffer writes big-endian by default, so cmd 0x0102 with content {7} gives {0x01, 0x02,
	 * 7}. A null content throws.
	 */
	protected byte[] prepareData(short cmd, byte[] content) {
		ByteBuffer bb = ByteBuffer.allocate(content.length + 2);
		bb.putShort(cmd);
		bb.put(content);

		return bb.array();
	}

	/**
	 * Fills from the last index so the most significant byte comes first: x = 258 gives 00 00 00
	 * 00 00 00 01 02.
	 */
	protected byte[] longToBytes(long x) {
		byte[] buffer = new byte[8];

		for (int i = 7; i >= 0; i--) {
			buffer[i] = (byte) (x & 0xff);
			x >>= 8;
		}
		return buffer;
	}

	protected byte[] intToBytes(int x) {
		byte[] buffer = new byte[4];

		for (int i = 3; i >= 0; i--) {
			buffer[i] = (byte) (x & 0xff);
			x >>= 8;
		}
		return buffer;
	}

	public final void ready() {
		connector.send(prepareData(ClientCommands.ClientToServer.R_READY_CMD.getShortValue(), emptyBytes));
	}

	public final void unready() {
		connector.send(prepareData(ClientCommands.ClientToServer.R_UNREADY_CMD.getShortValue(), emptyBytes));
	}

	public final void continues() {
		connector.send(prepareData(ClientCommands.ClientToServer.R_CONTINUE_CMD.getShortValue(), emptyBytes));
	}

}
