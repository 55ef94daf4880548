// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final String name;

    public CommandSourceStack(MinecraftServer server, int permissionLevel, String name) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.name = name;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        // The message goes to standard output, not to the source's own command output.
        Component component = message.get();
        System.out.println("[chat] " + component);
        if (allowLogging) {
            // The game shows it to the server's other operators and its log.
            System.out.println("[operators] [" + name + ": " + component.getString() + "]");
        }
    }
}
