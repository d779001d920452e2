/*
 * Checks that LgEtrX turns a serialized login request into a frame 8 bytes longer whose tail
 * differs from the plain bytes, that dLgin with the same key gives the request back, and that
 * another key does not.
 */
package game.client.core.commander.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import game.client.message.M_LoginRequest;
import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;

import java.util.Arrays;

import org.junit.Test;

public class LgEtrXTest {

	@Test
	public void encryptedLoginRequestDecryptsBack() {
		M_LoginRequest request = new M_LoginRequest();
		request.setLoginType(LoginType.PASSWORD.getIntValue());
		request.setUsername("player1");
		request.setPassword("secret");
		byte[] plain = ProtobufIOUtil.toByteArray(request, M_LoginRequest.getSchema(), LinkedBuffer.allocate(256));

		LgEtr encryptor = new LgEtrX(-8078735763465303599L);
		byte[] sent = encryptor.eLgin(plain);
		// For example, a plain body of 20 bytes goes out as 28.
		assertEquals(plain.length + 8, sent.length);
		assertFalse(Arrays.equals(plain, Arrays.copyOfRange(sent, 8, sent.length)));

		M_LoginRequest received = new M_LoginRequest();
		ProtobufIOUtil.mergeFrom(encryptor.dLgin(sent), received, M_LoginRequest.getSchema());
		assertEquals("player1", received.getUsername());
		assertEquals("secret", received.getPassword());
	}

	@Test
	public void anotherKeyDoesNotDecrypt() {
		byte[] plain = "login".getBytes();
		byte[] sent = new LgEtrX(-8078735763465303599L).eLgin(plain);
		// The second key is the first with its sign flipped.
		assertFalse(Arrays.equals(plain, new LgEtrX(8078735763465303599L).dLgin(sent)));
	}
}
