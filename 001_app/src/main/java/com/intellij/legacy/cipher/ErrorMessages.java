/*
 * Returns one of a fixed set of messages chosen by an id, decrypting each on first use and caching
 * it. Class loading decrypts a first layer with a key derived from the seed into encryptedStrings.
 * messageFor folds len, enc and the seed into a mask, and each branch passes a per-entry index and
 * key to decryptString. decryptString maps these to a table slot, applies a second DES decryption
 * with a per-thread cipher and keeps the text in decryptedCache. An unknown id raises
 * IllegalArgumentException with another table entry followed by the id.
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

public class ErrorMessages{
	public static String messageFor(byte len, long enc, int id){
		// len becomes the top byte and enc keeps only its low 56 bits: len 0x12 with enc
		// 0xFF00000000000001 gives 0x1200000000000001 before the seed is applied.
		long mask = ((long)len << 56 | enc << 8 >>> 8) ^ seed;
		switch(id){
			// Each branch XORs its own constant into the mask to form the entry key, whose low 15
			// bits also pick the slot inside decryptString.
			case 0:return decryptString(26057, mask ^ 0x1f29250a7016f629L);
			case 1:return decryptString(14143, mask ^ 0xf8980f1d33b24dcL);
			case 2:return decryptString(22769, mask ^ 0x43773e93cdc5cb15L);
			case 3:return decryptString(15083, mask ^ 0x79f2bd277e9e290aL);
			case 4:return decryptString(22683, mask ^ 0x440d0c78f49bcb7eL);
			case 5:return decryptString(27110, mask ^ 0x2dc7ddc9a04fa04L);
			case 6:return decryptString(10072, mask ^ 0x3f4cedd2a7d1b4beL);
			case 7:return decryptString(22865, mask ^ 0x217ccb37dbed4ab6L);
			default:throw new IllegalArgumentException(decryptString(10427, mask ^ 0x47c7624e2c6bbb53L) + id);
		}
	}
	/**
	 * Same decoder as DateFactory's: bytes below 0xC0 pass through as chars, and higher leads
	 * combine with one or two following bytes.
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
	private static final long seed = StringDecoder.intern(8619197237095502344L, 28640375374150232L, null).advance(260789538307649L);
	private static final String[] encryptedStrings;
	private static final String[] decryptedCache;
	/**
	 * Maps each thread id to a reused {Cipher, SecretKeyFactory, IvParameterSpec}, so threads
	 * never share one stateful Cipher.
	 */
	private static final Map threadCiphers = new HashMap(13);
	static{
		{
			try{
				long k = seed ^ 0x111659999a55L;
				Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
				SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
				byte[] b = new byte[8];
				b[0] = (byte)(k >>> 56);
				for(int i = 1; i < 8; i++) b[i] = (byte)(k << i*8 >>> 56);
				c.init(Cipher.DECRYPT_MODE, kf.generateSecret(new DESKeySpec(b)), new IvParameterSpec(new byte[8]));
				// Nine slots: one for each of the eight cases and one for the default message.
				String[] arr = new String[9];
				int index = 0;
				{
					String tmp = "";
					// Records: the first has length len and each later one is preceded by a char
					// giving its length; starting at -1 lets i++ land on 0 and later skip the
					// length char, so lengths 32 then 16 read chars 0–31 and 33–48 and stop at 49.
					int i = -1;
					int end = tmp.length();
					int len = 32;
					while(true){
						i++;
						arr[index++] = decodeUtf8(c.doFinal(tmp.substring(i, i + len).getBytes("ISO-8859-1"))).intern();
						i += len;
						if(i >= end) break;
						len = tmp.charAt(i);
					}
				}
				{
					// Continues filling arr from the index where the first block stopped.
					String tmp = "";
					int i = -1;
					int end = tmp.length();
					int len = 32;
					while(true){
						i++;
						arr[index++] = decodeUtf8(c.doFinal(tmp.substring(i, i + len).getBytes("ISO-8859-1"))).intern();
						i += len;
						if(i >= end) break;
						len = tmp.charAt(i);
					}
				}
				encryptedStrings = arr;
				// A null slot means that entry has not been decrypted yet.
				decryptedCache = new String[9];
			}
			catch(Throwable t){
				throw rethrow(t);
			}
		}
	}
	private static String decryptString(int index, long keyPart){
		{
			try{
				// The slot is index XOR the low 15 bits of keyPart XOR 0x4dc8; it lands in 0–8
				// only when the caller's len and enc match the case constants, and otherwise the
				// array access throws and is rethrown.
				int tmp = index ^ (int)(keyPart & 0x7fffL);
				int exc = tmp ^ 0x4dc8;
				// Without a lock, concurrent first calls may each decrypt a slot, but both store
				// the same text because key and ciphertext are fixed.
				if(decryptedCache[exc] == null){
					Object[] val;
					try{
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
						// A provider lookup failure is wrapped with a fixed string as the message.
						throw new RuntimeException("com/intellij/A/A/W", e);
					}
					// Same big-endian split as in the static block, this time from the per-entry
					// key.
					byte[] b = new byte[8];
					b[0] = (byte)(keyPart >>> 56);
					for(int i = 1; i < 8; i++) b[i] = (byte)(keyPart << i*8 >>> 56);
					DESKeySpec ks = new DESKeySpec(b);
					// Re-initialising with the new key resets the shared per-thread cipher, so it
					// can be reused for any entry.
					SecretKey k = ((SecretKeyFactory)val[1]).generateSecret(ks);
					((Cipher)val[0]).init(Cipher.DECRYPT_MODE, k, (IvParameterSpec)val[2]);
					// ISO-8859-1 gives back exactly the byte values held in the chars.
					b = encryptedStrings[exc].getBytes("ISO-8859-1");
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
		// Throws the object unchanged because the erased cast does nothing at run time.
		throw (T)e;
	}
}
