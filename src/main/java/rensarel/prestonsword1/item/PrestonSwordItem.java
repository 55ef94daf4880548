/*
 * Holds a GeckoLib-animated sword whose sneak-use in the main hand starts an ability animation,
 * plus client-only static playback state shared by every instance. Calls to playClientAnimation
 * set the animation name and an end time in milliseconds. The controller callback reads that state
 * each frame, resets the controller when the name changes and clears everything once the end time
 * passes. On the logical server the same use sends a request to PrestonSwordCombatEvents instead.
 * A nesting counter lets renderers tell animated-layer passes from normal held-item rendering.
 */
package rensarel.prestonsword1.item;

import rensarel.prestonsword1.PrestonSwordAnimations;
import rensarel.prestonsword1.client.ClientAnimationState;
import rensarel.prestonsword1.client.renderer.PrestonSwordRenderer;
import rensarel.prestonsword1.common.PrestonSwordCombatEvents;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PrestonSwordItem extends SwordItem implements GeoItem {

    private static final String CONTROLLER_NAME = "controller";

    private static final RawAnimation FIRST_SLASH_ANIM =
            RawAnimation.begin().thenPlay(PrestonSwordAnimations.FIRST_SLASH);

    private static final RawAnimation SPIN_SWORD_ANIM =
            RawAnimation.begin().thenPlay(PrestonSwordAnimations.SPIN_SWORD);

    private static final RawAnimation RIKA_POSSESSED_ANIM =
            RawAnimation.begin().thenPlay(PrestonSwordAnimations.RIKA_POSSESSED);

    /**
     * One GeckoLib instance cache per item instance; the playback fields below are static, so
     * every stack shares one animation at a time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Client-side playback state
    private static String clientAnimation = "";
    /**
     * Name the controller last reset for; comparing it with clientAnimation detects a newly
     * requested animation.
     */
    private static String controllerAnimation = "";
    /**
     * Wall-clock deadline, not a tick count, so playback length does not depend on frame or tick
     * rate.
     */
    private static long clientAnimationEndMs = 0L;
    /**
     * Nesting count rather than a flag, so nested begin/end pairs keep the layer flag set until
     * the outermost end.
     */
    private static int animatedLayerRenderDepth = 0;

    public PrestonSwordItem(Tier tier, int damage, float speed, Item.Properties props) {
        super(tier, damage, speed, props);
    }

    @OnlyIn(Dist.CLIENT)
    public static void playClientAnimation(String anim) {
        // A null name becomes an empty string, which the controller treats as nothing to play
        // (after a 700 ms default deadline that never matters).
        clientAnimation = anim == null ? "" : anim;
        // Clearing this forces a controller reset even when the same animation is requested again,
        // so a repeat restarts from its first frame.
        controllerAnimation = "";
        clientAnimationEndMs = System.currentTimeMillis() + durationMs(clientAnimation);
    }

    @OnlyIn(Dist.CLIENT)
    public static void playClientAnimationAndPlayerPose(String anim) {
        Minecraft mc = Minecraft.m_91087_();
        // Leaves all state untouched unless the client and its needed fields exist, so the item
        // animation never starts without the matching player pose.
        if (mc == null || mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91075_ == null) {
            return;
        }

        playClientAnimation(anim);
        // Records the pose for the local player's entity id, using the level value from m_46467_
        // as the start tick, matching what the packet handler passes.
        ClientAnimationState.start(mc.f_91074_.m_19879_(), anim, mc.f_91073_.m_46467_());
    }

    @OnlyIn(Dist.CLIENT)
    public static void beginAnimatedLayerRender() {
        animatedLayerRenderDepth++;
    }

    @OnlyIn(Dist.CLIENT)
    public static void endAnimatedLayerRender() {
        // Clamped at zero so an unmatched end call cannot leave the count negative and swallow a
        // later begin.
        animatedLayerRenderDepth = Math.max(0, animatedLayerRenderDepth - 1);
    }

    @OnlyIn(Dist.CLIENT)
    public static boolean isAnimatedLayerRender() {
        return animatedLayerRenderDepth > 0;
    }

    @OnlyIn(Dist.CLIENT)
    public static boolean shouldSuppressNormalHeldRender() {
        // Inside an animated layer pass the sword must still draw, so suppression applies only to
        // ordinary held rendering.
        if (isAnimatedLayerRender()) {
            return false;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91075_ == null) {
            return false;
        }

        // Hides the normal held model while any entity has an active animation at the current
        // level tick.
        return ClientAnimationState.hasAnyActive(mc.f_91073_.m_46467_());
    }

    private static long durationMs(String anim) {
        // Example: SPIN_SWORD gives 800 ms, so playClientAnimation at time T stops the controller
        // at any frame after T+800; unknown names use 700 ms.
        return switch (anim) {
            case PrestonSwordAnimations.SPIN_SWORD -> 800L;
            case PrestonSwordAnimations.RIKA_POSSESSED -> 1400L;
            default -> 700L;
        };
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 0 makes each new animation snap in without blending.
        controllers.add(new AnimationController<>(this, CONTROLLER_NAME, 0, state -> {
            // No client animation - don't play anything
            if (clientAnimation == null || clientAnimation.isEmpty()) {
                return PlayState.STOP;
            }

            // Animation time elapsed - clear state and stop
            if (System.currentTimeMillis() > clientAnimationEndMs) {
                clientAnimation = "";
                controllerAnimation = "";
                // Reset on expiry so the next request does not resume a half-played animation.
                state.getController().forceAnimationReset();
                return PlayState.STOP;
            }

            if (!clientAnimation.equals(controllerAnimation)) {
                controllerAnimation = clientAnimation;
                state.getController().forceAnimationReset();
            }

            // Any name other than the two special ones falls back to the first-slash animation.
            switch (clientAnimation) {
                case PrestonSwordAnimations.SPIN_SWORD -> state.getController().setAnimation(SPIN_SWORD_ANIM);
                case PrestonSwordAnimations.RIKA_POSSESSED -> state.getController().setAnimation(RIKA_POSSESSED_ANIM);
                default -> state.getController().setAnimation(FIRST_SLASH_ANIM);
            }

            return PlayState.CONTINUE;
        }));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // Shift+Right Click with the main hand triggers the rikapossessed animation
        if (hand == InteractionHand.MAIN_HAND && player.m_6047_()) {
            // While this player already has an active animation on the client, the use is refused
            // so it cannot restart mid-play.
            if (level.f_46443_ && hasClientAnimationPlaying(player)) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // This second guard also returns before any animation or server request is started.
            if (player.m_36335_().m_41519_(stack.m_41720_())) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // The client only plays visuals locally; the server side asks PrestonSwordCombatEvents
            // to run the ability for that ServerPlayer.
            if (level.f_46443_) {
                playClientAnimationAndPlayerPose(PrestonSwordAnimations.RIKA_POSSESSED);
            } else if (player instanceof ServerPlayer sp) {
                PrestonSwordCombatEvents.requestRikaPossessed(sp);
            }

            player.m_21011_(hand, true);
            // The result passes level.f_46443_ through as its side flag, so the two sides build
            // their result from the same branch.
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        
        // Default behavior
        return super.m_7203_(level, player, hand);
    }

    @OnlyIn(Dist.CLIENT)
    private static boolean hasClientAnimationPlaying(Player player) {
        Minecraft mc = Minecraft.m_91087_();
        return mc != null
                && mc.f_91073_ != null
                && ClientAnimationState.hasActiveAnimation(player.m_19879_(), mc.f_91073_.m_46467_());
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Created lazily on first request and then reused, so only one renderer exists per
            // extension instance.
            private PrestonSwordRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null) {
                    this.renderer = new PrestonSwordRenderer();
                }
                return this.renderer;
            }
        });
    }
}
