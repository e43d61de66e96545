/*
 * Builds Date values from a year, month and day, and at class load decrypts the time zone id that
 * the hash overload uses. The static block derives a DES key from the seed, decrypts the stored
 * bytes and decodes them with decodeUtf8. The hash overload then passes a US-locale calendar in
 * that zone to the calendar overload. Class loading must succeed before either method can run.
 */
package com.intellij.legacy.cipher;

import com.intellij.ide.strings.keys.StringDecoder;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** Factory for dates */
public class DateFactory{
	public static Date dateOf(int year, int month, int day, long hash){
		hash ^= seed;
		return dateOf(year, month, day, Calendar.getInstance(TimeZone.getTimeZone(zoneId), Locale.US));
	}
	/**
	 * clear() drops every field, including time of day, so the result is midnight of that day in
	 * cal's zone; month is zero-based as in Calendar, so 0 is January.
	 */
	public static Date dateOf(int year, int month, int day, Calendar cal){
		cal.clear();
		cal.set(year, month, day);
		return cal.getTime();
	}
	private static final long seed = StringDecoder.intern(-1023678374844516050L, 7844848438190070128L, null).advance(1405740261034L);
	private static final String zoneId;
	static{
		{
			try{
				// The key is split big-endian into eight bytes: b[i] is byte i counted from the
				// top, isolated by shifting it to the top and then unsigned-shifting right 56; k =
				// 0x0102030405060708 gives {1,2,3,4,5,6,7,8}.
				long k = seed ^ 0x50bbff51f2beL;
				Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
				SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
				byte[] b = new byte[8];
				b[0] = (byte)(k >>> 56);
				for(int i = 1; i < 8; i++) b[i] = (byte)(k << i*8 >>> 56);
				c.init(Cipher.DECRYPT_MODE, kf.generateSecret(new DESKeySpec(b)), new IvParameterSpec(new byte[8]));
				// ISO-8859-1 turns each char 0–255 into exactly one byte, so the literal carries
				// the raw ciphertext.
				zoneId = decodeUtf8(c.doFinal("".getBytes("ISO-8859-1"))).intern();
			}
			catch(Throwable t){
				// A non-Error throwable escaping a static initializer reaches the caller wrapped
				// in ExceptionInInitializerError, and later uses of the class fail.
				throw rethrow(t);
			}
		}
	}
	/** Rethrows any throwable unchanged, bypassing the compiler's checked-exception verification. */
	private static <T extends Throwable>RuntimeException rethrow(Throwable e) throws T{
		// The cast is erased and unchecked, so the original object is thrown; the RuntimeException
		// return type only lets callers write throw rethrow(t).
		throw (T)e;
	}
	/**
	 * Bytes below 0xC0 are copied as chars; 0xC0–0xDF take one continuation byte (C3 A9 gives
	 * 0x03<<6 | 0x29 = 0xE9); higher leads take two and are dropped when fewer than two bytes
	 * follow, while a truncated two-byte lead reads past the end and throws.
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
}
