/*
 * Checked exception thrown when a codec cannot decode its input.
 */
package com.stone.myapplication.interfaces;

public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
