/*
 * Wraps GsonUtil for object conversion and adds two one-pass text transforms for readable output.
 * decodeUnicode turns escape sequences into characters, and formatJson re-indents JSON text. Each
 * transform walks the input one character at a time into a StringBuilder and returns null or empty
 * input unchanged. decodeUnicode calls isHex to confirm that four hex digits follow before it
 * converts anything. formatJson carries two values from one character to the next: a nesting level
 * and a flag that marks when it is inside a string.
 */
package com.torrarex.www.xiangbc.util;

import android.text.TextUtils;

/**
 * JSON text helpers: (de)serialising and readable log output.
 */
public final class JsonUtil {
    /**
     * One indent step; appendIndent writes it once per nesting level, so level 2 gives eight
     * spaces.
     */
    private static final String INDENT = "    ";

    /**
     * Delegates straight to GsonUtil.parseJson; nothing is added or caught here.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonUtil.parseJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GsonUtil.toJson(object);
    }

    /**
     * Turns \\uXXXX escapes back into their characters, so Chinese text reads as such.
     */
    public static String decodeUnicode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                // Four hex digits give at most 0xFFFF, so the cast to char loses nothing.
                out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static boolean isHex(String text, int start) {
        if (start + 4 > text.length()) {
            return false;
        }
        for (int i = start; i < start + 4; i++) {
            // Character.digit returns -1 for a non-hex character and accepts both upper and lower
            // case.
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pretty-prints JSON text: one member per line, nested levels indented. Text inside strings
     * is kept as it is.
     */
    public static String formatJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return json;
        }
        StringBuilder out = new StringBuilder();
        int level = 0;
        // True between an opening and a closing quote; there, braces, commas and colons are
        // copied, not acted on.
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                out.append(c);
                // A backslash inside a string also copies the next character, so an escaped quote
                // does not end the string.
                if (c == '\\' && i + 1 < json.length()) {
                    out.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    out.append(c);
                    break;
                case '{':
                case '[':
                    out.append(c).append('\n');
                    appendIndent(out, ++level);
                    break;
                case '}':
                case ']':
                    // A closing bracket goes on its own line at the outer level. Example: {"a":1}
                    // becomes "{", then four spaces and "a": 1, then "}" on the third line.
                    out.append('\n');
                    appendIndent(out, --level);
                    out.append(c);
                    break;
                case ',':
                    out.append(c).append('\n');
                    appendIndent(out, level);
                    break;
                case ':':
                    out.append(": ");
                    break;
                default:
                    // Whitespace outside strings is dropped so the input's own layout is replaced;
                    // whitespace inside strings survives through the in-string branch.
                    if (!Character.isWhitespace(c)) {
                        out.append(c);
                    }
                    break;
            }
        }
        return out.toString();
    }

    private static void appendIndent(StringBuilder out, int level) {
        for (int i = 0; i < level; i++) {
            out.append(INDENT);
        }
    }
}
