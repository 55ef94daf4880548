/*
 * A GeckoLib item renderer for the sword that skips drawing in either third-person hand while
 * PrestonSwordItem reports that the normal held render is suppressed. All other display contexts,
 * and hand renders when no suppression is reported, go to the GeckoLib render.
 */
package rensarel.prestonsword1.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import rensarel.prestonsword1.client.model.PrestonSwordModel;
import rensarel.prestonsword1.item.PrestonSwordItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class PrestonSwordRenderer extends GeoItemRenderer<PrestonSwordItem> {
    public PrestonSwordRenderer() {
        super(new PrestonSwordModel());
    }

    @Override
    public void m_108829_(ItemStack stack,
                          ItemDisplayContext transformType,
                          PoseStack poseStack,
                          MultiBufferSource bufferSource,
                          int packedLight,
                          int packedOverlay) {
        // Skip third-person hand renders while the normal held render is suppressed.
        if (isThirdPersonHand(transformType) && PrestonSwordItem.shouldSuppressNormalHeldRender()) {
            return;
        }
        // First-person, GUI, ground and other contexts always reach this call, whatever the
        // suppression state.
        super.m_108829_(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
    }

    /**
     * Matches only the two third-person hand contexts.
     */
    private static boolean isThirdPersonHand(ItemDisplayContext ctx) {
        return ctx == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                || ctx == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
    }
}
