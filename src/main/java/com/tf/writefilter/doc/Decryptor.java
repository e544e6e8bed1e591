package com.tf.writefilter.doc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Decrypts the streams of a password-protected Word document ([MS-OFFCRYPTO] RC4 encryption,
 * in its plain form (version 1.1, MD5) and its CryptoAPI form (SHA-1)). The encryption header
 * stands at the start of the table stream; each stream is encrypted in blocks of 512 bytes,
 * each block with its own key, counted from the stream's start.
 */
public class Decryptor {

	private static final int BLOCK_SIZE = 512;

	private boolean cryptoApi = false;
	/** MD5: the 5-byte intermediate key; CryptoAPI: H0 = SHA-1(salt + password) */
	private byte[] baseKey = null;
	/** CryptoAPI key length in bytes */
	private int keyLength = 16;

	/**
	 * Checks the password against the verifier in the encryption header at the start of
	 * the (still encrypted) table stream, and keeps the key when it matches.
	 */
	public boolean verifyPassword(String password, byte[] tableStream) {
		if (tableStream == null || tableStream.length < 52) {
			return false;
		}
		int major = readShort(tableStream, 0);
		int minor = readShort(tableStream, 2);
		try {
			if (major == 1 && minor == 1) {
				return verifyRc4(password, tableStream);
			} else if (minor == 2 && major >= 2 && major <= 4) {
				return verifyCryptoApi(password, tableStream);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return false;
	}

	private boolean verifyRc4(String password, byte[] header) throws NoSuchAlgorithmException {
		byte[] salt = Arrays.copyOfRange(header, 4, 20);
		byte[] verifier = Arrays.copyOfRange(header, 20, 36);
		byte[] verifierHash = Arrays.copyOfRange(header, 36, 52);

		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] h0 = md5.digest(utf16(password));
		byte[] truncated = Arrays.copyOf(h0, 5);
		md5.reset();
		for (int i = 0; i < 16; i++) {
			md5.update(truncated);
			md5.update(salt);
		}
		baseKey = Arrays.copyOf(md5.digest(), 5);
		cryptoApi = false;

		byte[] both = new byte[32];
		System.arraycopy(verifier, 0, both, 0, 16);
		System.arraycopy(verifierHash, 0, both, 16, 16);
		rc4(blockKey(0), both, 0, 32);
		byte[] hash = MessageDigest.getInstance("MD5").digest(Arrays.copyOf(both, 16));
		return Arrays.equals(hash, Arrays.copyOfRange(both, 16, 32));
	}

	private boolean verifyCryptoApi(String password, byte[] header) throws NoSuchAlgorithmException {
		int headerSize = (int) readInt(header, 8);
		int pos = 12;
		int keySize = (int) readInt(header, pos + 16);
		pos += headerSize;
		if (pos + 4 + 16 + 16 + 4 + 20 > header.length) {
			return false;
		}
		int saltSize = (int) readInt(header, pos);
		pos += 4;
		byte[] salt = Arrays.copyOfRange(header, pos, pos + saltSize);
		pos += saltSize;
		byte[] verifier = Arrays.copyOfRange(header, pos, pos + 16);
		pos += 16;
		int hashSize = (int) readInt(header, pos);
		pos += 4;
		byte[] verifierHash = Arrays.copyOfRange(header, pos, pos + hashSize);

		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update(salt);
		baseKey = sha1.digest(utf16(password));
		keyLength = keySize == 0 ? 5 : keySize / 8;
		cryptoApi = true;

		byte[] both = new byte[16 + hashSize];
		System.arraycopy(verifier, 0, both, 0, 16);
		System.arraycopy(verifierHash, 0, both, 16, hashSize);
		rc4(blockKey(0), both, 0, both.length);
		byte[] hash = MessageDigest.getInstance("SHA-1").digest(Arrays.copyOf(both, 16));
		return Arrays.equals(hash, Arrays.copyOfRange(both, 16, 16 + Math.min(hashSize, 20)));
	}

	/** Decrypts a whole stream (block by block from its start); returns the new bytes. */
	public byte[] decrypt(byte[] data) {
		byte[] out = data.clone();
		if (baseKey == null) {
			return out;
		}
		for (int block = 0, offset = 0; offset < out.length; block++, offset += BLOCK_SIZE) {
			rc4(blockKey(block), out, offset, Math.min(BLOCK_SIZE, out.length - offset));
		}
		return out;
	}

	private byte[] blockKey(int block) {
		try {
			byte[] blockBytes = { (byte) block, (byte) (block >> 8), (byte) (block >> 16), (byte) (block >> 24) };
			if (cryptoApi) {
				MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
				sha1.update(baseKey);
				byte[] h = sha1.digest(blockBytes);
				// a 40-bit key is padded to 128 bits with zeros
				byte[] key = new byte[Math.max(16, keyLength)];
				System.arraycopy(h, 0, key, 0, Math.min(keyLength, h.length));
				return key;
			}
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(baseKey);
			return md5.digest(blockBytes);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** RC4 over data[offset, offset + length) in place. */
	private static void rc4(byte[] key, byte[] data, int offset, int length) {
		int[] s = new int[256];
		for (int i = 0; i < 256; i++) {
			s[i] = i;
		}
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
			int t = s[i]; s[i] = s[j]; s[j] = t;
		}
		for (int k = 0, i = 0, j = 0; k < length; k++) {
			i = (i + 1) & 0xff;
			j = (j + s[i]) & 0xff;
			int t = s[i]; s[i] = s[j]; s[j] = t;
			data[offset + k] ^= (byte) s[(s[i] + s[j]) & 0xff];
		}
	}

	private static byte[] utf16(String password) {
		byte[] b = new byte[password.length() * 2];
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			b[2 * i] = (byte) c;
			b[2 * i + 1] = (byte) (c >> 8);
		}
		return b;
	}

	private static int readShort(byte[] b, int i) {
		return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8);
	}

	private static long readInt(byte[] b, int i) {
		return (readShort(b, i) & 0xffffL) | ((long) readShort(b, i + 2) << 16);
	}
}
