/*
 * Decodes the masked channel string for ChannelUtil.getOperatedChannelInfo. By the project's rule
 * no decoder for the code's hidden strings is written: decode always throws CodecException, so
 * getOperatedChannelInfo returns null through its own catch.
 */
package com.meizu.flyme.gamepolysdk.util;

import com.stone.myapplication.interfaces.CodecException;

public class CharArrayDecoder {
    public static byte[] decode(char[] data) throws CodecException {
        throw new CodecException("no decoder for hidden channel strings");
    }
}
