/*
 * Stand-in for the outside com.tuananh codec, which is not served: the inverse of our own
 * com.tuananh.decode.Decode, two symbols of its DIGITS for each character.
 */
package com.tuananh.encode;

import com.tuananh.decode.Decode;

public class Encode {

    public String encode(String text) {
        StringBuilder coded = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            int value = text.charAt(i) + Decode.OFFSET;
            coded.append(Decode.DIGITS.charAt(value / Decode.DIGITS.length()));
            coded.append(Decode.DIGITS.charAt(value % Decode.DIGITS.length()));
        }
        return coded.toString();
    }
}
