/*
 * Poses a separate player model from keyframe tracks while a player has an active animation state,
 * draws it with the player's texture, then draws the main-hand sword attached to the posed right
 * arm. The render method gates on client and player state, looks up the animation for the player's
 * entity id, turns elapsed ticks into clamped seconds, samples every bone channel at that time and
 * writes the results into the model parts. renderSwordInAnimatedHand then reuses the same posed
 * model and time, so it must run after the bones are applied. Both model instances are shared
 * across frames and reset on every call.
 */
package rensarel.prestonsword1.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import rensarel.prestonsword1.item.PrestonSwordItem;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the Blockbench-animated player model layer for PrestonSwordItem,
 * and the sword in the animated right hand.
 */
public class PrestonSwordPlayerAnimLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Converts pixel units to block units, 16 pixels per block, so an 8-pixel keyframe offset
     * becomes 0.5.
     */
    private static final double PX = 1.0 / 16.0;

    private static final double SWORD_REST_X = -0.292056875;
    private static final double SWORD_REST_Y = 0.41587562499999997;
    private static final double SWORD_REST_Z = -0.381065625;
    private static final Vec SWORD_REST_ROTATION = new Vec(-90.0f, -5.0f, 90.0f);

    /**
     * Reused every frame rather than rebuilt, so any pose left from the previous frame persists
     * until resetPose clears it.
     */
    private final PrestonSwordBlockbenchPlayerModel defaultModel = new PrestonSwordBlockbenchPlayerModel(false);
    private final PrestonSwordBlockbenchPlayerModel slimModel = new PrestonSwordBlockbenchPlayerModel(true);

    public PrestonSwordPlayerAnimLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    /**
     * Draws the animated body only when a state and its animation data both exist; any failed
     * check returns before anything is pushed or drawn.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91075_ == null) return;

        if (player == null || player.m_9236_() == null) return;
        if (player.m_20145_() || player.m_213877_() || !player.m_6084_()) return;

        if (mc.f_91066_ == null) return;
        // The local player's own body is skipped in first person, so the posed model is drawn only
        // for other players or the local player in third person.
        if (player.m_19879_() == mc.f_91074_.m_19879_() && mc.f_91066_.m_92176_() == CameraType.FIRST_PERSON) {
            return;
        }

        long now = player.m_9236_().m_46467_();
        // Looks up state by entity id and the current tick; null means no animation is playing for
        // this player.
        var st = ClientAnimationState.get(player.m_19879_(), now);
        if (st == null) return;

        var anim = PrestonSwordAnimationData.get(st.anim());
        if (anim == null || anim.bones() == null) return;

        // Ticks become seconds at 20 per second, for example start 100, now 130, partial 0.5 gives
        // 30.5 / 20 = 1.525. Clamping to 0..length holds the first pose before the start and the
        // final pose after the end.
        float seconds = (now - st.startTick() + partialTick) / 20.0f;
        seconds = Mth.m_14036_(seconds, 0.0f, anim.length());

        PrestonSwordBlockbenchPlayerModel animModel = isSlim(player) ? slimModel : defaultModel;
        // Required because apply adds position offsets instead of assigning them; without the
        // reset the offsets would grow every frame.
        animModel.resetPose();

        // Every bone is sampled at the same time value, so the parts stay in step with each other
        // and with the sword.
        apply(animModel.body, sample(anim.bones().body().rotation(), seconds), sample(anim.bones().body().position(), seconds));
        apply(animModel.torso, sample(anim.bones().torso().rotation(), seconds), sample(anim.bones().torso().position(), seconds));
        apply(animModel.head, sample(anim.bones().head().rotation(), seconds), sample(anim.bones().head().position(), seconds));

        apply(animModel.bothLegs, sample(anim.bones().bothLegs().rotation(), seconds), sample(anim.bones().bothLegs().position(), seconds));
        apply(animModel.rightArm, sample(anim.bones().rightArm().rotation(), seconds), sample(anim.bones().rightArm().position(), seconds));
        apply(animModel.leftArm, sample(anim.bones().leftArm().rotation(), seconds), sample(anim.bones().leftArm().position(), seconds));
        apply(animModel.rightLeg, sample(anim.bones().rightLeg().rotation(), seconds), sample(anim.bones().rightLeg().position(), seconds));
        apply(animModel.leftLeg, sample(anim.bones().leftLeg().rotation(), seconds), sample(anim.bones().leftLeg().position(), seconds));

        // The push and pop keep the model draw from changing the transform that the sword pass
        // starts from.
        poseStack.m_85836_();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(player.m_108560_()));
        animModel.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();

        // Passes the already posed model and the same seconds, so the sword follows this frame's
        // arm pose.
        renderSwordInAnimatedHand(poseStack, buffer, packedLight, player, animModel, anim, seconds);
    }

    private static void renderSwordInAnimatedHand(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                                  AbstractClientPlayer player,
                                                  PrestonSwordBlockbenchPlayerModel animModel,
                                                  PrestonSwordAnimationData.Anim anim,
                                                  float seconds) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91075_ == null) return;
        if (player == null || player.m_9236_() == null) return;
        if (player.m_213877_() || !player.m_6084_()) return;

        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        // Nothing is drawn unless the main-hand stack holds a PrestonSwordItem.
        if (!(stack.m_41720_() instanceof PrestonSwordItem)) return;

        PrestonSwordAnimationData.Channel swordChannel = anim.bones().sword();
        Vec swordRot = sample(swordChannel.rotation(), seconds);
        Vec swordPos = sample(swordChannel.position(), seconds);

        // Translation is taken relative to the first position key, so a sword track that never
        // leaves its first key adds no offset. With a first Y of 2 and a sampled Y of 6, the move
        // is -(4) / 16 = -0.25 on Y.
        Vec swordBasePos = first(swordChannel.position());

        poseStack.m_85836_();

        // Body then right-arm transforms are chained onto the stack, placing the sword in the
        // arm's posed space.
        animModel.body.m_104299_(poseStack);
        animModel.rightArm.m_104299_(poseStack);

        poseStack.m_85837_(
                (swordPos.x - swordBasePos.x) * PX,
                -(swordPos.y - swordBasePos.y) * PX,
                (swordPos.z - swordBasePos.z) * PX
        );

        // Rotation: Z first, then Y, then X
        applyBlockbenchRotation(poseStack, swordRot);

        // Only the animation whose id equals RIKA_POSSESSED gets this offset; every other
        // animation skips it.
        if (PrestonSwordAnimationData.RIKA_POSSESSED.equals(anim.id())) {
            // Small extra offset for the possessed animation
            poseStack.m_252880_(0.035f, -0.01f, 0.0f);
        }

        // Rotate -90° around X
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));

        // Rotate 180° around Y
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));

        // Applied after the rotations, so the offset is measured in the rotated frame, not in arm
        // space.
        poseStack.m_252880_(0.0625f, 0.125f, -0.625f);


        // The finally block always pairs endAnimatedLayerRender with the begin call, even when the
        // item render throws.
        PrestonSwordItem.beginAnimatedLayerRender();
        try {
            mc.m_91291_().m_269491_(
                    player,
                    stack,
                    ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                    false,
                    poseStack,
                    buffer,
                    player.m_9236_(),
                    packedLight,
                    OverlayTexture.f_118083_,
                    player.m_19879_()
            );
        } finally {
            PrestonSwordItem.endAnimatedLayerRender();
        }

        poseStack.m_85849_();
    }

    private static boolean isSlim(AbstractClientPlayer player) {
        // Any other value, null included, selects the default model, because the equals call is
        // made on the literal.
        return "slim".equals(player.m_108564_());
    }

    /**
     * Returns without changes if the part or either vector is null. Rotation is converted from
     * degrees and overwrites the three fields, while position is added on top of the current
     * offsets.
     */
    private static void apply(ModelPart part, Vec rotation, Vec position) {
        if (part == null || rotation == null || position == null) return;
        part.f_104203_ = deg(rotation.x);
        part.f_104204_ = deg(rotation.y);
        part.f_104205_ = deg(rotation.z);
        // Model-space offsets: Blockbench Y+ is up; Minecraft Y- is up, so flip Y offset.
        part.f_104200_ += position.x;
        part.f_104201_ -= position.y;
        part.f_104202_ += position.z;
    }

    /**
     * Each axis is applied only when its angle is nonzero; the order still matters, because
     * rotations about different axes do not commute.
     */
    private static void applyBlockbenchRotation(PoseStack poseStack, Vec rotation) {
        if (rotation == null) return;
        if (rotation.z != 0.0f) {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation.z));
        }
        if (rotation.y != 0.0f) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation.y));
        }
        if (rotation.x != 0.0f) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(rotation.x));
        }
    }

    private static float deg(float d) {
        // Degrees to radians, so 90 becomes about 1.5708.
        return d * (float) (Math.PI / 180.0);
    }

    private static Vec first(PrestonSwordAnimationData.Key[] keys) {
        // Null or empty tracks give ZERO, so the relative sword offset then equals the sampled
        // position.
        if (keys == null || keys.length == 0) return Vec.ZERO;
        return new Vec(keys[0].x(), keys[0].y(), keys[0].z());
    }

    /**
     * Linear interpolation over keys assumed sorted by ascending time. For keys at 0 s (x 0) and
     * 0.5 s (x 10), t = 0.2 gives f = 0.4 and x = 4. Times before the first key return the first
     * key, and times after the last key return the last.
     */
    private static Vec sample(PrestonSwordAnimationData.Key[] keys, float t) {
        if (keys == null || keys.length == 0) return Vec.ZERO;
        if (t <= keys[0].time()) return new Vec(keys[0].x(), keys[0].y(), keys[0].z());
        for (int i = 0; i < keys.length - 1; i++) {
            PrestonSwordAnimationData.Key a = keys[i];
            PrestonSwordAnimationData.Key b = keys[i + 1];
            if (t >= a.time() && t <= b.time()) {
                // The floor stops a division by zero when two keys share a time; a t equal to that
                // time gives f = 0 and returns the earlier key.
                float span = Math.max(0.0001f, b.time() - a.time());
                float f = (t - a.time()) / span;
                return new Vec(
                        Mth.m_14179_(f, a.x(), b.x()),
                        Mth.m_14179_(f, a.y(), b.y()),
                        Mth.m_14179_(f, a.z(), b.z())
                );
            }
        }
        PrestonSwordAnimationData.Key last = keys[keys.length - 1];
        return new Vec(last.x(), last.y(), last.z());
    }

    private record Vec(float x, float y, float z) {
        static final Vec ZERO = new Vec(0, 0, 0);
    }
}
