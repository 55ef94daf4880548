// Stand-in for Minecraft's ItemRenderer: hands items with a custom renderer to it; nothing else is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                          PoseStack poseStack, MultiBufferSource buffer, Level level, int packedLight,
                          int packedOverlay, int seed) {
        // Any non-empty stack reaches its custom renderer here; the game does so only for
        // builtin/entity models.
        IClientItemExtensions extensions = stack.isEmpty() ? null : IClientItemExtensions.of(stack);
        if (extensions != null) {
            extensions.getCustomRenderer().m_108829_(stack, context, poseStack, buffer, packedLight, packedOverlay);
        }
    }
}
