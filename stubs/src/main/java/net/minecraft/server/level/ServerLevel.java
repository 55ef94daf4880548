// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Map<String, CompoundTag> storage) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(storage);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                  double xDist, double yDist, double zDist, double speed) {
        // Only prints and returns count, whereas the game sends the particles to nearby players
        // and returns how many received them.
        System.out.printf("[particles] %d %s at %.2f %.2f %.2f%n", count, particle, x, y, z);
        return count;
    }
}
