// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";

    private final List<ArgumentBuilder<S, ?>> root = new ArrayList<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        // Each call adds another entry, even for a name already registered, whereas Brigadier
        // merges a repeated name into the existing node.
        root.add(command);
        return new LiteralCommandNode<>(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> nodes = root;
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> arguments = new HashMap<>();
        int cursor = 0;
        // Splitting on single spaces breaks a quoted argument into several words, whereas
        // Brigadier reads arguments from the full string and allows quoted strings.
        for (String word : input.split(" ")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : nodes) {
                if (!child.getRequirement().test(source)) {
                    continue; // hidden from this source
                }
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                    next = child;
                } else if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    try {
                        arguments.put(argument.getName(), argument.getType().parse(word));
                    } catch (CommandSyntaxException e) {
                        throw new CommandSyntaxException(e.getRawMessage(), input, cursor);
                    }
                    next = child;
                }
                if (next != null) {
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException(node == null ? UNKNOWN : "Incorrect argument for command", input, cursor);
            }
            node = next;
            nodes = node.getArguments();
            cursor += word.length() + 1;
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException(UNKNOWN, input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
