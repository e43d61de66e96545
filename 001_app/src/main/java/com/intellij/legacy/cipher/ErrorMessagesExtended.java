/*
 * Returns one of a fixed set of messages chosen by a sparse id, with two decryption layers and
 * per-thread ciphers like ErrorMessages. The static block decrypts the first layer into
 * encryptedStrings with a key derived from the seed. messageFor mixes the caller's mask with the
 * seed, and each branch hands a per-entry index and key to decryptString. decryptString picks the
 * slot, decrypts it and caches the result. An id outside the listed cases raises
 * IllegalArgumentException whose message is a table entry followed by the id.
 */
package com.intellij.legacy.cipher;

import com.intellij.ide.strings.keys.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ErrorMessagesExtended{
	public static String messageFor(int id, long mask){
		// The caller's whole mask is used, unlike ErrorMessages, which assembles it from len and
		// enc.
		mask ^= seed;
		switch(id){
			// Ids 2 and 3 have no branch and fall to the default; the constant XORed here gives
			// the entry key, whose low 15 bits also choose the slot.
			case 1:return decryptString(12741, mask ^ 0x52aa570311b9e357L);
			case 4:return decryptString(11046, mask ^ 0x3222463bdf8879b5L);
			case 5:return decryptString(23054, mask ^ 0x13c83fcbf5de889eL);
			case 6:return decryptString(13771, mask ^ 0x16a43b353bde75aL);
			case 7:return decryptString(23094, mask ^ 0x5746ad79545508a0L);
			case 8:return decryptString(26817, mask ^ 0x40bd66cc1d99ba56L);
			case 9:return decryptString(582, mask ^ 0x116c130b5cda50d2L);
			case 10:return decryptString(14556, mask ^ 0x30eb5d71418aea49L);
			case 11:return decryptString(5086, mask ^ 0x2d06c733a712c144L);
			// The error text is itself a table entry, decrypted and cached like the messages.
			default:throw new IllegalArgumentException(decryptString(11327, mask ^ 0x5ec8aa19969d7ea4L) + id);
		}
	}
	/**
	 * Decodes one- to three-byte sequences into chars; tmp is sized to the byte count because each
	 * char consumes at least one byte.
	 */
	private static String decodeUtf8(byte[] bytes){
		int len = 0;
		char[] tmp = new char[bytes.length];
		for(int i = 0, ch2, end = bytes.length; i < end; i++)
			if((ch2 = 0xff & bytes[i]) < 0xc0)
				tmp[len++] = (char)ch2;
			else if(ch2 < 0xe0)
				tmp[len++] = (char)(((char)(ch2 & 0x1f) << 6) | (char)(bytes[++i] & 0x3f));
			else if(i < end - 2)
				tmp[len++] = (char)(((char)(ch2 & 0x0f) << 12) | (char)(bytes[++i] & 0x3f) << 6 | (char)(bytes[++i] & 0x3f));
		return new String(tmp, 0, len);
	}
	private static final long seed = StringDecoder.intern(-2213845711395554735L, 2155222267440673629L, null).advance(103571248095314L);
	private static final String[] encryptedStrings;
	private static final String[] decryptedCache;
	/**
	 * Thread id to {Cipher, SecretKeyFactory, IvParameterSpec}, created on a thread's first miss
	 * and then reused.
	 */
	private static final Map threadCiphers = new HashMap(13);
	static{
		{
			try{
				long k = seed ^ 0x4ce02a501bcaL;
				Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
				SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
				byte[] b = new byte[8];
				b[0] = (byte)(k >>> 56);
				for(int i = 1; i < 8; i++) b[i] = (byte)(k << i*8 >>> 56);
				c.init(Cipher.DECRYPT_MODE, kf.generateSecret(new DESKeySpec(b)), new IvParameterSpec(new byte[8]));
				// Ten slots: nine cases (1 and 4 through 11) plus the default.
				String[] arr = new String[10];
				int index = 0;
				{
					String tmp = "";
					int i = -1;
					int end = tmp.length();
					// Here the first record is 16 chars, and a char before each later record gives
					// its length; with lengths 16 then 8, chars 0–15 and 17–24 are read and the
					// loop stops at i = 25.
					int len = 16;
					while(true){
						i++;
						arr[index++] = decodeUtf8(c.doFinal(tmp.substring(i, i + len).getBytes("ISO-8859-1"))).intern();
						i += len;
						if(i >= end) break;
						len = tmp.charAt(i);
					}
				}
				{
					// Appends the second group after the first, sharing index.
					String tmp = "";
					int i = -1;
					int end = tmp.length();
					int len = 16;
					while(true){
						i++;
						arr[index++] = decodeUtf8(c.doFinal(tmp.substring(i, i + len).getBytes("ISO-8859-1"))).intern();
						i += len;
						if(i >= end) break;
						len = tmp.charAt(i);
					}
				}
				encryptedStrings = arr;
				// Entries stay null until decryptString first fills them.
				decryptedCache = new String[10];
			}
			catch(Throwable t){
				throw rethrow(t);
			}
		}
	}
	private static String decryptString(int index, long keyPart){
		{
			try{
				// The slot is index XOR the low 15 bits of keyPart XOR 0x199f, so it is valid only
				// when the mask matches the branch constants.
				int tmp = index ^ (int)(keyPart & 0x7fffL);
				int exc = tmp ^ 0x199f;
				if(decryptedCache[exc] == null){
					Object[] val;
					try{
						// The boxed thread id keys the per-thread cipher entry in the map.
						Long threadID = Thread.currentThread().getId();
						val = (Object[])threadCiphers.get(threadID);
						if(val == null){
							val = new Object[3];
							val[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
							val[1] = SecretKeyFactory.getInstance("DES");
							val[2] = new IvParameterSpec(new byte[8]);
							threadCiphers.put(threadID, val);
						}
					}
					catch(Exception e){
						// Cipher or key factory lookup failures are wrapped with a fixed message
						// string.
						throw new RuntimeException("com/intellij/A/A/g", e);
					}
					// Splits keyPart into eight big-endian key bytes, top byte first.
					byte[] b = new byte[8];
					b[0] = (byte)(keyPart >>> 56);
					for(int i = 1; i < 8; i++) b[i] = (byte)(keyPart << i*8 >>> 56);
					DESKeySpec ks = new DESKeySpec(b);
					SecretKey k = ((SecretKeyFactory)val[1]).generateSecret(ks);
					((Cipher)val[0]).init(Cipher.DECRYPT_MODE, k, (IvParameterSpec)val[2]);
					b = encryptedStrings[exc].getBytes("ISO-8859-1");
					// The result is cached, so later calls for this slot skip the cipher entirely.
					decryptedCache[exc] = decodeUtf8(((Cipher)val[0]).doFinal(b));
				}
				return decryptedCache[exc];
			}
			catch(Throwable t){
				throw rethrow(t);
			}
		}
	}
	/** Rethrows any throwable unchanged, bypassing the compiler's checked-exception verification. */
	private static <T extends Throwable>RuntimeException rethrow(Throwable e) throws T{
		// Erased generic cast, so the original throwable propagates unchanged.
		throw (T)e;
	}
}
