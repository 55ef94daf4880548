// Stand-in for Minecraft's AbstractClientPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private final String modelName;

    /**
     * Takes the model type directly, whereas the game's constructor takes a profile instead.
     */
    protected AbstractClientPlayer(ClientLevel level, String modelName) {
        super(level);
        this.modelName = modelName;
    }

    public String m_108564_() {
        return modelName;
    }

    public ResourceLocation m_108560_() {
        return new ResourceLocation("textures/entity/player/" + ("slim".equals(modelName) ? "slim/alex" : "wide/steve") + ".png");
    }
}
