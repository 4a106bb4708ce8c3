// Stand-in for Brigadier (the game's command library), not the library itself.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Walks the registered tree word by word: a literal first, else an argument that parses. */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        CommandContext<S> context = new CommandContext<>(source);
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.getArguments())
                if (child.getRequirement().test(source) && child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) next = child;
            // The first allowed argument child must parse or the whole command throws, whereas the
            // library tries every matching child and keeps the best parse.
            for (ArgumentBuilder<S, ?> child : node.getArguments())
                if (next == null && child.getRequirement().test(source) && child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    context.put(argument.getName(), argument.getType().parse(word));
                    next = child;
                }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(context);
    }
}
