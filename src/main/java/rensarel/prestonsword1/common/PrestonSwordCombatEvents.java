/*
 * Drives the Preston sword on the server. Swings and ability requests start timed client
 * animations, while static maps keyed by player UUID hold swing locks, movement locks and the
 * Honoyagi ability timeline, all in game-time ticks. Requests enter through requestSwordAttack or
 * requestRikaPossessed, which refuse while a swing lock is active. The end-phase player tick then
 * expires locks, pins locked players in place and steps each ability stage. Logout, dimension
 * change and server stop remove entries, and the lookup helpers prune expired ones as they read.
 */
package rensarel.prestonsword1.common;

import rensarel.prestonsword1.PrestonSwordAnimations;
import rensarel.prestonsword1.item.PrestonSwordItem;
import rensarel.prestonsword1.network.PrestonSwordNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public class PrestonSwordCombatEvents {
    /**
     * Holds each lock's expiry and the X and Z anchor the player is pulled back to; only the Rika
     * ability adds entries.
     */
    private static final Map<UUID, MovementLockState> MOVEMENT_LOCKED_UNTIL = new HashMap<>();
    // Strict: while this is active, only left-click swing inputs are ignored.
    private static final Map<UUID, Long> ACTIVE_ANIMATION_UNTIL = new HashMap<>();

    // Total lock covers the keyframe playback plus the frozen final keyframe.
    private static final int RIKA_ANIMATION_BODY_TICKS = 8;
    private static final int RIKA_FINAL_KEYFRAME_HOLD_TICKS = 20;
    /**
     * 8 + 20 = 28 ticks, so a Rika started at tick 1000 keeps swings and movement locked through
     * tick 1028.
     */
    private static final int RIKA_TOTAL_LOCK_TICKS = RIKA_ANIMATION_BODY_TICKS + RIKA_FINAL_KEYFRAME_HOLD_TICKS;
    /**
     * The warning comes 100 ticks before the domain ends. For a domain shorter than that, the
     * warning tick falls before the domain starts and the warning shows on the first ability tick.
     */
    private static final int HONOYAGI_WARNING_BEFORE_END_TICKS = 100;
    private static final int HONOYAGI_AWAKENING_PARTICLE_TICKS = 20;
    private static final double HONOYAGI_KNOCKBACK_RADIUS = 5.0D;
    private static final double HONOYAGI_KNOCKBACK_FORCE = 1.5D;
    private static final double HONOYAGI_KNOCKBACK_UP_FORCE = 0.5D;
    /**
     * These equal the player values, so both branches in knockbackNearbyLivingEntities give the
     * same push.
     */
    private static final double HONOYAGI_MOB_KNOCKBACK_FORCE = 1.5D;
    private static final double HONOYAGI_MOB_KNOCKBACK_UP_FORCE = 0.5D;
    private static final DustParticleOptions HONOYAGI_DUST_LIGHT_BLUE = new DustParticleOptions(new Vector3f(0.35F, 0.85F, 1.0F), 1.25F);
    private static final DustParticleOptions HONOYAGI_DUST_LIGHT_PURPLE = new DustParticleOptions(new Vector3f(0.72F, 0.48F, 1.0F), 1.25F);
    // Tracks active Rika state for awakening and domain lifecycle.
    private static final Map<UUID, RikaAbilityState> ACTIVE_RIKA = new HashMap<>();

    /**
     * The event is never cancelled, so vanilla damage still lands even when an active lock blocks
     * a new animation.
     */
    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (!isHoldingPrestonSword(player)) {
            return;
        }

        long now = player.m_9236_().m_46467_();
        // If an animation is currently playing, ignore this swing request.
        if (isAnimationPlaying(player, now)) {
            return;
        }

        // Let vanilla damage happen and trigger the sword animation.
        requestSwordAttack(player);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, so each server player is handled once per tick after its normal
        // update.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        long now = player.m_9236_().m_46467_();

        tickAnimationLock(player, now);
        tickMovementLock(player, now);
        tickRikaAbility(player, now);
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops all three entries, so a Rika in progress neither resumes nor stays in the status
        // counts after the player leaves.
        clearPlayer(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Keep the Rika state: game time is shared by all dimensions, so its end still comes.
        MOVEMENT_LOCKED_UNTIL.remove(event.getEntity().m_20148_());
        ACTIVE_ANIMATION_UNTIL.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        // The maps are static and outlive one server run, so they are cleared here to keep entries
        // from carrying into the next world loaded in the same process.
        MOVEMENT_LOCKED_UNTIL.clear();
        ACTIVE_ANIMATION_UNTIL.clear();
        ACTIVE_RIKA.clear();
    }

    /**
     * This public entry point repeats the held-item and lock checks, so callers other than
     * onAttackEntity get the same gating.
     */
    public static void requestSwordAttack(ServerPlayer player) {
        if (!isHoldingPrestonSword(player)) {
            return;
        }

        long now = player.m_9236_().m_46467_();
        if (isAnimationPlaying(player, now)) {
            return;
        }

        // Simple rule: use ground/air only.
        // If on ground -> first_slash, if airborne -> spin_sword.
        String anim = player.m_20096_() ? PrestonSwordAnimations.FIRST_SLASH : PrestonSwordAnimations.SPIN_SWORD;
        startNormalAnimation(player, anim, now);
    }

    public static void requestRikaPossessed(ServerPlayer player) {
        if (!isHoldingPrestonSword(player)) {
            return;
        }

        long now = player.m_9236_().m_46467_();
        if (isAnimationPlaying(player, now)) {
            return;
        }

        ItemStack stack = player.m_21205_();
        // The cooldown is keyed on the held item, not on the stack.
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            player.m_5661_(Component.m_237113_("Honoyagi is still on cooldown.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        PrestonHonoyagiSettings settings = PrestonHonoyagiSettings.get(player.m_20194_());
        // With the default 45 seconds this gives 900 ticks. The cooldown is set before the
        // animation starts, so the use is consumed whatever follows.
        int cooldownTicks = Math.max(1, settings.getCooldownSeconds()) * 20;
        player.m_36335_().m_41524_(stack.m_41720_(), cooldownTicks);
        startRikaAnimation(player, now, settings.getDurationSeconds());
    }

    private static void startNormalAnimation(ServerPlayer player, String anim, long now) {
        // A ground slash at tick 1000 locks swings through tick 1013, and a spin through tick
        // 1015.
        lockSwingOnly(player, now + durationTicks(anim));

        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS,
                0.65F,
            anim.equals(PrestonSwordAnimations.SPIN_SWORD) ? 0.75F : 1.15F);
        // Tell clients to start the timed animation.
        PrestonSwordNetwork.sendStartAnimation(player, anim, now);
    }

    private static void startRikaAnimation(ServerPlayer player, long now, int simpleDomainSeconds) {
        // Starting at tick 1000 with the default 30 seconds locks swings and movement through 1028
        // and shows dust through 1020. The domain is applied at 1008 and ends at 1008 + 600 =
        // 1608, with the warning at 1508.
        lockSwingOnly(player, now + RIKA_TOTAL_LOCK_TICKS);
        lockMovement(player, now + RIKA_TOTAL_LOCK_TICKS);
        // put replaces any earlier state for this player, so a new use restarts the whole timeline
        // with all flags cleared.
        ACTIVE_RIKA.put(player.m_20148_(), new RikaAbilityState(now + RIKA_ANIMATION_BODY_TICKS,
                now + RIKA_ANIMATION_BODY_TICKS + (Math.max(1, simpleDomainSeconds) * 20L),
                now + HONOYAGI_AWAKENING_PARTICLE_TICKS,
                false, false, false));

        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8F, 0.8F);
        knockbackNearbyLivingEntities(player);
        spawnHonoyagiAwakeningDust(player);
        PrestonSwordNetwork.sendStartAnimation(player, PrestonSwordAnimations.RIKA_POSSESSED, now);
    }

    private static void lockSwingOnly(ServerPlayer player, long untilTick) {
        ACTIVE_ANIMATION_UNTIL.put(player.m_20148_(), untilTick);
    }

    private static void lockMovement(ServerPlayer player, long untilTick) {
        // Anchors the current X and Z only. tickMovementLock pulls the player back here but leaves
        // Y free, so jumping and falling still work.
        MOVEMENT_LOCKED_UNTIL.put(player.m_20148_(), new MovementLockState(untilTick, player.m_20185_(), player.m_20189_()));
    }

    private static void tickAnimationLock(ServerPlayer player, long now) {
        Long untilTick = ACTIVE_ANIMATION_UNTIL.get(player.m_20148_());
        if (untilTick == null) {
            return;
        }

        // The test is strictly greater, so the lock still holds on untilTick itself and is dropped
        // on the tick after.
        if (now > untilTick) {
            ACTIVE_ANIMATION_UNTIL.remove(player.m_20148_());
        }
    }

    private static void tickMovementLock(ServerPlayer player, long now) {
        MovementLockState state = MOVEMENT_LOCKED_UNTIL.get(player.m_20148_());
        if (state == null) {
            return;
        }

        if (now > state.untilTick) {
            MOVEMENT_LOCKED_UNTIL.remove(player.m_20148_());
            return;
        }

        // Keep horizontal movement frozen for the full Rika window.
        Vec3 motion = player.m_20184_();
        // Horizontal velocity is zeroed while vertical is kept, so gravity still acts. Setting the
        // flag makes the server resend the velocity to the client.
        if (Math.abs(motion.f_82479_) > 1.0E-5D || Math.abs(motion.f_82481_) > 1.0E-5D) {
            player.m_20334_(0.0D, motion.f_82480_, 0.0D);
            player.f_19864_ = true;
        }

        double dx = player.m_20185_() - state.anchorX;
        double dz = player.m_20189_() - state.anchorZ;
        // 0.0009 is 0.03 squared, so a horizontal drift of more than 0.03 blocks teleports the
        // player back to the anchor at their current height.
        if ((dx * dx) + (dz * dz) > 0.0009D) {
            player.m_6021_(state.anchorX, player.m_20186_(), state.anchorZ);
        }
    }

    private static void tickRikaAbility(ServerPlayer player, long now) {
        RikaAbilityState state = ACTIVE_RIKA.get(player.m_20148_());
        if (state == null) {
            return;
        }

        // The bound is inclusive, so a start at tick 1000 spawns dust on each tick through 1020,
        // on top of the burst at start.
        if (now <= state.awakeningParticlesUntilTick) {
            spawnHonoyagiAwakeningDust(player);
        }

        if (!state.simpleDomainGiven && now >= state.simpleDomainApplyTick) {
            MobEffect simpleDomain = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate", "simple_domain"));
            if (simpleDomain != null) {
                // The duration runs to the stored end tick instead of a fixed length, so a late
                // first tick still ends on schedule. If the end has already passed, the floor of 1
                // applies and the aftermath follows this same tick.
                int durationTicks = (int) Math.max(1L, state.simpleDomainEndTick - now);
                player.m_7292_(new MobEffectInstance(simpleDomain, durationTicks, 0, false, false, true));
                player.m_5661_(Component.m_237113_("Honoyagi awakened.").m_130940_(ChatFormatting.AQUA), true);
            } else {
                player.m_5661_(Component.m_237113_("Missing effect: cursedfate:simple_domain").m_130940_(ChatFormatting.RED), false);
            }
            // The stage is marked done even when the effect is missing, so the error message shows
            // once instead of every tick.
            state.simpleDomainGiven = true;
        }

        long warningTick = state.simpleDomainEndTick - HONOYAGI_WARNING_BEFORE_END_TICKS;
        if (!state.warningSent && now >= warningTick) {
            player.m_5661_(Component.m_237113_("Honoyagi Wont Last Much Longer").m_130940_(ChatFormatting.RED), true);
            state.warningSent = true;
        }

        // Applies 100 ticks of the cursedfate effect and 200 ticks of two vanilla effects at
        // amplifier 1, then removes the state, which ends this player's timeline.
        if (!state.afterEffectsGiven && now >= state.simpleDomainEndTick) {
            MobEffect abilityDisable = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate", "ability_disable"));
            if (abilityDisable != null) {
                player.m_7292_(new MobEffectInstance(abilityDisable, 100, 0, false, false, true));
            } else {
                player.m_5661_(Component.m_237113_("Missing effect: cursedfate:ability_disable").m_130940_(ChatFormatting.RED), false);
            }
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 1, false, false, true));
            state.afterEffectsGiven = true;
            ACTIVE_RIKA.remove(player.m_20148_());
        }
    }

    private static void spawnHonoyagiAwakeningDust(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        double x = player.m_20185_();
        double y = player.m_20186_() + 0.12D;
        double z = player.m_20189_();

        // Two bursts of 14 particles each, blue lower and purple higher, are spread 0.85 blocks
        // horizontally around the player's feet.
        serverLevel.m_8767_(HONOYAGI_DUST_LIGHT_BLUE, x, y + 0.15D, z, 14, 0.85D, 0.18D, 0.85D, 0.025D);
        serverLevel.m_8767_(HONOYAGI_DUST_LIGHT_PURPLE, x, y + 0.45D, z, 14, 0.85D, 0.28D, 0.85D, 0.025D);
    }

    private static void knockbackNearbyLivingEntities(ServerPlayer user) {
        if (!(user.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        // The area is a box inflated by 5 blocks on each side, so targets near its corners more
        // than 5 blocks away are still pushed.
        AABB area = user.m_20191_().m_82400_(HONOYAGI_KNOCKBACK_RADIUS);
        for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, area, entity -> entity != user && entity.m_6084_())) {
            if (target instanceof ServerPlayer playerTarget && playerTarget.m_5833_()) {
                continue;
            }

            Vec3 direction = target.m_20182_().m_82546_(user.m_20182_());
            // A target standing on the user has no usable direction, so it is pushed along +Z
            // instead.
            if (direction.m_82556_() < 1.0E-4D) {
                direction = new Vec3(0.0D, 0.0D, 1.0D);
            }

            double force = target instanceof Player ? HONOYAGI_KNOCKBACK_FORCE : HONOYAGI_MOB_KNOCKBACK_FORCE;
            double upForce = target instanceof Player ? HONOYAGI_KNOCKBACK_UP_FORCE : HONOYAGI_MOB_KNOCKBACK_UP_FORCE;
            // The direction is normalized, so distance does not change the strength: a target 3
            // blocks east gains (1.5, 0.5, 0) on top of its current velocity.
            Vec3 push = direction.m_82541_().m_82490_(force).m_82520_(0.0D, upForce, 0.0D);
            target.m_20256_(target.m_20184_().m_82549_(push));
            // Flagging the target makes the server resend its new velocity to clients.
            target.f_19864_ = true;
        }
    }

    /**
     * Also drops an expired entry as it reads, with the same strictly-greater rule as
     * tickAnimationLock.
     */
    public static boolean isAnimationPlaying(ServerPlayer player, long now) {
        Long untilTick = ACTIVE_ANIMATION_UNTIL.get(player.m_20148_());
        if (untilTick == null) {
            return false;
        }

        if (now > untilTick) {
            ACTIVE_ANIMATION_UNTIL.remove(player.m_20148_());
            return false;
        }

        return true;
    }

    /**
     * Like isAnimationPlaying, this prunes an expired entry as it reads.
     */
    public static boolean isMovementLocked(ServerPlayer player, long now) {
        MovementLockState state = MOVEMENT_LOCKED_UNTIL.get(player.m_20148_());
        if (state == null) {
            return false;
        }

        if (now > state.untilTick) {
            MOVEMENT_LOCKED_UNTIL.remove(player.m_20148_());
            return false;
        }

        return true;
    }

    public static void clearPlayer(UUID uuid) {
        MOVEMENT_LOCKED_UNTIL.remove(uuid);
        ACTIVE_ANIMATION_UNTIL.remove(uuid);
        ACTIVE_RIKA.remove(uuid);
    }

    public static int getActiveRikaCount() {
        return ACTIVE_RIKA.size();
    }

    public static int getMovementLockedCount() {
        return MOVEMENT_LOCKED_UNTIL.size();
    }

    /**
     * Spin locks 15 ticks, Rika the full 28-tick lock, and any other name, including the ground
     * slash, 13 ticks.
     */
    private static int durationTicks(String anim) {
        return switch (anim) {
            case PrestonSwordAnimations.SPIN_SWORD -> 15;
            case PrestonSwordAnimations.RIKA_POSSESSED -> RIKA_TOTAL_LOCK_TICKS;
            default -> 13;
        };
    }

    /**
     * Only the main hand counts, so a sword held in the off hand triggers nothing.
     */
    private static boolean isHoldingPrestonSword(Player player) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        return stack.m_41720_() instanceof PrestonSwordItem;
    }

    private static final class MovementLockState {
        private final long untilTick;
        private final double anchorX;
        private final double anchorZ;

        private MovementLockState(long untilTick, double anchorX, double anchorZ) {
            this.untilTick = untilTick;
            this.anchorX = anchorX;
            this.anchorZ = anchorZ;
        }
    }

    /**
     * Holds absolute tick stamps plus one-shot flags, so each stage fires once even though
     * tickRikaAbility checks every tick.
     */
    private static final class RikaAbilityState {
        private final long simpleDomainApplyTick;
        private final long simpleDomainEndTick;
        private final long awakeningParticlesUntilTick;
        private boolean simpleDomainGiven;
        private boolean warningSent;
        private boolean afterEffectsGiven;

        private RikaAbilityState(long simpleDomainApplyTick, long simpleDomainEndTick, long awakeningParticlesUntilTick,
                                 boolean simpleDomainGiven, boolean warningSent, boolean afterEffectsGiven) {
            this.simpleDomainApplyTick = simpleDomainApplyTick;
            this.simpleDomainEndTick = simpleDomainEndTick;
            this.awakeningParticlesUntilTick = awakeningParticlesUntilTick;
            this.simpleDomainGiven = simpleDomainGiven;
            this.warningSent = warningSent;
            this.afterEffectsGiven = afterEffectsGiven;
        }
    }
}
