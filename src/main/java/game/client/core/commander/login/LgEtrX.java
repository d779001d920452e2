/*
 * Masks login payloads with a per-call key and reverses the masking. eLgin takes the current time
 * in milliseconds and XORs it with the constructor's long to form an 8-byte key. It XORs the
 * payload with that key cyclically and puts the 8-byte big-endian time in front. dLgin reads that
 * prefix back, rebuilds the same key and XORs again, so both sides must hold the same long to
 * recover the data.
 */
package game.client.core.commander.login;

public class LgEtrX implements LgEtr{
	private final long random;
	
	public LgEtrX(long encorder) {
		this.random = encorder;
	}

	@Override
	public byte[] eLgin(byte[] data) {
		long curTime = System.currentTimeMillis();
		byte[] curTimeB = longToByteArray(curTime);
		byte[] keyB = longToByteArray(random ^ curTime);
		
		byte[] encorded = new byte[data.length];
		for(int i = 0; i < encorded.length; i++){
			encorded[i] = (byte)(data[i] ^ keyB[i % keyB.length]);
		}
		
		// The output is the payload plus the 8-byte time header; for example, 3 bytes in gives 11
		// bytes out, masked with key bytes 0 to 2.
		byte[] ret = new byte[encorded.length + 8];
		for(int i = 0; i < curTimeB.length; i++){
			ret[i] = curTimeB[i];
		}
		for(int i = 0; i < encorded.length; i++){
			ret[i + 8] = encorded[i];
		}
		return ret;
	}

	@Override
	public byte[] dLgin(byte[] data) {
		//header
		byte[] curTimeB = new byte[8];
		for(int i = 0; i < curTimeB.length; i++){
			curTimeB[i] = data[i];
		}
		byte[] finalData = new byte[data.length - 8];
		for(int i = 0; i < finalData.length; i++){
			finalData[i] = data[i+8];
		}
		long curTime = longFromByteArray(curTimeB);
		//body
		byte[] keyB = longToByteArray(random ^ curTime);
		for(int i = 0; i < finalData.length; i++){
			finalData[i] = (byte)(finalData[i] ^ keyB[i % keyB.length]);
		}
		return finalData;
	}

    public static byte[] longToByteArray(long value) {
        return new byte[] {
            (byte)(value >> 56),
            (byte)(value >> 48),
            (byte)(value >> 40),
            (byte)(value >> 32),
            (byte)(value >> 24),
            (byte)(value >> 16),
            (byte)(value >> 8),
            (byte)value};
    }

    public static long longFromByteArray(byte[] bytes) {
        return longFromBytes(bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7]);
    }
	public static long longFromBytes(byte b0, byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7) {
		long l0 = b0;
		long l1 = b1;
		long l2 = b2;
		long l3 = b3;
		long l4 = b4;
		long l5 = b5;
		long l6 = b6;
		long l7 = b7;
		
	    // Masking with 0xFF undoes the sign extension from byte to long, so a byte of -1 adds 0xFF
	    // and not all ones; the order of the OR terms does not change the result.
	    return ( ( l1 & 0xFFL ) << 48 )
	    		| ( ( l0 & 0xFFL ) << 56 )
	            | ( ( l2 & 0xFFL ) << 40 )
	            | ( ( l3 & 0xFFL ) << 32 )
	            | ( ( l4 & 0xFFL ) << 24 )
	            | ( ( l5 & 0xFFL ) << 16 )
	            | ( ( l6 & 0xFFL ) << 8 )
	            | ( l7 & 0xFFL );
	}
}
