/*
 * Parses a media-type string into a lowercase type and subtype plus an optional charset parameter,
 * while keeping the full input text as the value used for equality, hashing and printing. parse
 * matches the leading type with one pattern, then walks the rest of the string with a second
 * pattern, consuming one parameter per step. tryParse turns parse failures into null, and
 * getCharset resolves the stored charset name with a UTF-8 fallback.
 */
package com.zx.a.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringDecoder;

public class ContentType {
    public static final Pattern typePattern = Pattern.compile(StringDecoder.decode(""));
    public static final Pattern paramPattern = Pattern.compile(StringDecoder.decode(""));
    /**
     * Holds the input text exactly as given, not a normalized form, so two inputs that differ only
     * in case or spacing compare unequal.
     */
    public final String mimeType;
    /**
     * Stays null when no parameter matched the charset name check.
     */
    public final String charsetName;

    public ContentType(String mimeType, String type, String subtype, String charsetName) {
        this.mimeType = mimeType;
        this.charsetName = charsetName;
    }

    public static ContentType parse(String text) {
        Matcher typeMatcher = typePattern.matcher(text);
        // lookingAt anchors at the start but does not require the whole string to match; the
        // parameter loop below handles whatever follows.
        if (!typeMatcher.lookingAt()) {
            throw new IllegalArgumentException(StringDecoder.decode("") + text + "\"");
        } else {
            String type = typeMatcher.group(1).toLowerCase(Locale.US);
            String subtype = typeMatcher.group(2).toLowerCase(Locale.US);
            String charset = null;
            Matcher paramMatcher = paramPattern.matcher(text);
            int position = typeMatcher.end();

            // Each pass restricts the matcher to the unconsumed tail, so lookingAt anchors at
            // position; any tail that the parameter pattern cannot match raises.
            while(position < text.length()) {
                paramMatcher.region(position, text.length());
                if (!paramMatcher.lookingAt()) {
                    throw new IllegalArgumentException(LogBuilder.of(StringDecoder.decode("")).append(text.substring(position)).append(StringDecoder.decode("")).append(text).append("\"").toString());
                }

                String name = paramMatcher.group(1);
                // Only a parameter whose name matches the decoded constant sets the charset; other
                // parameters are consumed and skipped.
                if (name != null && name.equalsIgnoreCase(StringDecoder.decode(""))) {
                    String value = paramMatcher.group(2);
                    if (value != null) {
                        if (value.startsWith(StringDecoder.decode(""))) {
                            if (value.endsWith(StringDecoder.decode(""))) {
                                // A value of exactly two characters is kept whole rather than
                                // stripped down to an empty string.
                                if (value.length() > 2) {
                                    value = value.substring(1, value.length() - 1);
                                }
                            }
                        }
                    } else {
                        value = paramMatcher.group(3);
                    }

                    // A repeated charset parameter is accepted only when it agrees ignoring case;
                    // two differing values throw.
                    if (charset != null && !value.equalsIgnoreCase(charset)) {
                        throw new IllegalArgumentException(StringDecoder.decode("") + charset + StringDecoder.decode("") + value + StringDecoder.decode("") + text + "\"");
                    }

                    charset = value;
                }

                position = paramMatcher.end();
            }

            return new ContentType(text, type, subtype, charset);
        }
    }

    /**
     * Only IllegalArgumentException is caught, so a null text still fails with the
     * NullPointerException from matcher.
     */
    public static ContentType tryParse(String text) {
        try {
            return parse(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContentType && ((ContentType)other).mimeType.equals(this.mimeType);
    }

    @Override
    public int hashCode() {
        return this.mimeType.hashCode();
    }

    @Override
    public String toString() {
        return this.mimeType;
    }

    /**
     * A null name yields UTF-8, and Charset.forName's illegal-name and unsupported-charset
     * exceptions are both IllegalArgumentException subclasses, so an unknown name also falls back
     * to UTF-8.
     */
    public Charset getCharset() {
        Charset charset = StandardCharsets.UTF_8;

        try {
            if (this.charsetName != null) {
                charset = Charset.forName(this.charsetName);
            }
        } catch (IllegalArgumentException e) {
        }

        return charset;
    }
}
