// Stand-in for Brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String message;
    private final String input;
    private final int cursor;

    /**
     * Takes a plain string; Brigadier's takes an exception type and Message.
     */
    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public String getRawMessage() {
        return message;
    }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) {
            return message;
        }
        int cut = Math.min(input.length(), cursor);
        return message + " at position " + cursor + ": " + (cut > 10 ? "..." : "")
                + input.substring(Math.max(0, cut - 10), cut) + "<--[HERE]";
    }
}
