/*
 * Stand-in for the outside com.tuananh codec, which is not served: our own reversible codec for
 * the saves and car/car.we, reconstructing nothing of the original. Each character becomes two
 * symbols of DIGITS holding its code plus OFFSET, so the first-run default "6P" decodes to "0".
 */
package com.tuananh.decode;

public class Decode {
    public static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    public static final int OFFSET = 349;

    public String decode(String text) {
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i + 1 < text.length(); i += 2) {
            int value = DIGITS.indexOf(text.charAt(i)) * DIGITS.length() + DIGITS.indexOf(text.charAt(i + 1));
            plain.append((char) (value - OFFSET));
        }
        return plain.toString();
    }
}
