package com.intellij.legacy.cipher;

/**
 * Checked exception with no members of its own beyond those inherited from Exception.
 */
public class CryptoException extends Exception{
}
