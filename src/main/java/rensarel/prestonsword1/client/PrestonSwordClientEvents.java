/*
 * Client-side hooks for the sword. An attack press while holding the sword, with no screen open
 * and no block targeted, records a local animation in ClientAnimationState, passes it to
 * PrestonSwordItem.playClientAnimation and sends a packet to the server. Movement input is zeroed
 * while a rikapossessed entry is live. A player with a live entry has its model parts hidden in
 * the render Pre event and shown again in Post, with HIDDEN_THIS_FRAME pairing the two events. The
 * nested class adds the animation layer to both skin renderers.
 */
package rensarel.prestonsword1.client;

import rensarel.prestonsword1.RensaRelPrestonSword1Mod;
import rensarel.prestonsword1.PrestonSwordAnimations;
import rensarel.prestonsword1.item.PrestonSwordItem;
import rensarel.prestonsword1.network.PrestonSwordAttackPacket;
import rensarel.prestonsword1.network.PrestonSwordNetwork;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client hooks that start local sword animations and hide the vanilla player model while they play. */
@Mod.EventBusSubscriber(modid = RensaRelPrestonSword1Mod.MOD_ID, value = Dist.CLIENT)
public final class PrestonSwordClientEvents {
    /**
     * Ids of players whose model was hidden in Pre; Post restores parts only for ids it finds and
     * removes here.
     */
    private static final Set<Integer> HIDDEN_THIS_FRAME = new HashSet<>();

    private PrestonSwordClientEvents() {}

    /** Local attack input starts a cosmetic sword animation. */
    @SubscribeEvent
    public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack()) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;
        if (mc.f_91080_ != null) return; // no screens

        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!(stack.m_41720_() instanceof PrestonSwordItem)) return;

        // Respect block hit: if you're aiming at a block, don't trigger a cosmetic slash.
        if (mc.f_91077_ != null && mc.f_91077_.m_6662_() == HitResult.Type.BLOCK) return;

        // This is the same world clock that start and the expiry checks use, so durations are
        // measured consistently.
        long now = mc.f_91073_.m_46467_();
        int id = player.m_19879_();

        // Don't restart while an animation is still playing.
        if (ClientAnimationState.hasActiveAnimation(id, now)) return;

        // Slash on the ground, spin in the air.
        String anim = player.m_20096_() ? PrestonSwordAnimations.FIRST_SLASH : PrestonSwordAnimations.SPIN_SWORD;
        // Worked example: a first_slash started at tick 100 ends at 113, so presses at ticks 100
        // to 113 return above and the next one can start at 114. The packet is therefore sent at
        // most once per animation window.
        ClientAnimationState.start(id, anim, now);
        PrestonSwordItem.playClientAnimation(anim);
        PrestonSwordNetwork.CHANNEL.sendToServer(new PrestonSwordAttackPacket());
    }

    /** While the rikapossessed animation plays, cancel movement inputs. */
    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;
        if (event.getEntity() != player) return;

        long now = mc.f_91073_.m_46467_();
        // Only a live rikapossessed entry locks input; the lookup itself removes expired entries.
        if (!ClientAnimationState.localLocked(player.m_19879_(), now)) {
            return;
        }

        // Both float axes are zeroed and every boolean on the input is cleared, so no movement
        // from keys survives this update.
        event.getInput().f_108566_ = 0f;
        event.getInput().f_108567_ = 0f;
        event.getInput().f_108568_ = false;
        event.getInput().f_108569_ = false;
        event.getInput().f_108570_ = false;
        event.getInput().f_108571_ = false;
        event.getInput().f_108572_ = false;
    }

    /** Hide the player's native model body parts while they have an active animation (visual only). */
    @SubscribeEvent
    @SuppressWarnings({"null", "DataFlowIssue"})
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91075_ == null) {
            // Dropping pending ids while the client has no world or player keeps stale entries
            // from restoring a later, unrelated render.
            HIDDEN_THIS_FRAME.clear();
            return;
        }

        Player player = event.getEntity();
        if (player == null || player.m_9236_() == null || player.m_213877_()) return;

        if (event.getRenderer() == null || event.getRenderer().m_7200_() == null) return;

        long now = player.m_9236_().m_46467_();
        // Players without a live entry render untouched and are not added to the set.
        if (ClientAnimationState.get(player.m_19879_(), now) == null) {
            return;
        }

        // Only visibility is changed; the vanilla rotations are left as they are.
        setPlayerModelVisible(event.getRenderer().m_7200_(), false);
        // The model belongs to the renderer, not to this player, so its visibility must be
        // restored in Post; recording the id is what lets Post do that.
        HIDDEN_THIS_FRAME.add(player.m_19879_());
    }

    @SubscribeEvent
    @SuppressWarnings("DataFlowIssue")
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        if (player == null) return;
        // Set.remove returns false for ids not hidden this frame, so Post leaves other players'
        // visibility alone.
        if (!HIDDEN_THIS_FRAME.remove(player.m_19879_())) return;
        if (event.getRenderer() == null || event.getRenderer().m_7200_() == null) return;

        setPlayerModelVisible(event.getRenderer().m_7200_(), true);
    }

    /**
     * Toggles the visibility flag on all twelve parts listed; a null model leaves everything
     * unchanged.
     */
    private static void setPlayerModelVisible(PlayerModel<?> model, boolean visible) {
        if (model == null) return;
        model.f_102808_.f_104207_ = visible;
        model.f_102809_.f_104207_ = visible;
        model.f_102810_.f_104207_ = visible;
        model.f_103378_.f_104207_ = visible;
        model.f_102811_.f_104207_ = visible;
        model.f_102812_.f_104207_ = visible;
        model.f_103375_.f_104207_ = visible;
        model.f_103374_.f_104207_ = visible;
        model.f_102813_.f_104207_ = visible;
        model.f_102814_.f_104207_ = visible;
        model.f_103377_.f_104207_ = visible;
        model.f_103376_.f_104207_ = visible;
    }

    /** Add the sword animation layer to both player skin renderers. */
    @Mod.EventBusSubscriber(modid = RensaRelPrestonSword1Mod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModClientEvents {
        private ModClientEvents() {}

        @SubscribeEvent
        public static void addLayers(EntityRenderersEvent.AddLayers event) {
            // Both named skin renderers get the layer, so it applies whichever of them draws a
            // player.
            addLayerToSkin(event, "default");
            addLayerToSkin(event, "slim");
        }

        private static void addLayerToSkin(EntityRenderersEvent.AddLayers event, String skinName) {
            // A missing entry or one that is not a PlayerRenderer is skipped silently.
            if (event.getSkin(skinName) instanceof PlayerRenderer renderer) {
                renderer.m_115326_(new PrestonSwordPlayerAnimLayer(renderer));
            }
        }
    }
}
