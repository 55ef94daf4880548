// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(Map<String, CompoundTag> storage) {
        this.overworld = new ServerLevel(this, storage);
    }

    public final ServerLevel m_129783_() {
        return overworld;
    }
}
