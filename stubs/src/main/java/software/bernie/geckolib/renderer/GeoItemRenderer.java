// Stand-in for GeckoLib's GeoItemRenderer: runs the item's animation controllers each render; nothing is drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    /**
     * The model is ignored and nothing is drawn.
     */
    public GeoItemRenderer(GeoModel<T> model) {
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack,
                          MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        GeoAnimatable animatable = (GeoAnimatable) stack.m_41720_();
        // Keyed by object identity, not GeckoLib's id stored in the stack.
        animatable.getAnimatableInstanceCache().getManagerForId(System.identityHashCode(stack))
                .getAnimationControllers().forEach(AnimationController::process);
    }
}
