// Stand-in for Minecraft's PlayerRenderer: Pre, its layers, the held item, Post; nothing is drawn.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer() {
        super(new PlayerModel<>());
    }

    public void render(AbstractClientPlayer player, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Cancelling this Pre event is not checked, so the layers and the held item still run,
        // unlike the game, which then skips rendering the player.
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this));
        for (RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer : layers) {
            layer.m_6494_(poseStack, buffer, packedLight, player, 0.0F, 0.0F, partialTick, 0.0F, 0.0F, 0.0F);
        }
        // The held item, as the game's item-in-hand layer renders it.
        Minecraft.m_91087_().m_91291_().m_269491_(player, player.m_21205_(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                false, poseStack, buffer, player.m_9236_(), packedLight, OverlayTexture.f_118083_, player.m_19879_());
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this));
    }
}
