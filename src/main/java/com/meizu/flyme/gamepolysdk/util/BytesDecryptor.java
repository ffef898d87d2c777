/*
 * Exists so that ChannelUtil.getOperatedChannelInfo compiles: by the project's rule no decryptor
 * for the code's hidden strings is written, and CharArrayDecoder throws before this is reached.
 */
package com.meizu.flyme.gamepolysdk.util;

import com.stone.myapplication.interfaces.CodecException;

public class BytesDecryptor {
    public static byte[] decrypt(String key, byte[] data) throws CodecException {
        throw new CodecException("no decryptor for hidden channel strings");
    }
}
