/*
 * Plays the server side of the sword's combat through Play and checks what it prints. It covers
 * which attacks start a slash or a spin and at what tick, and that nothing happens without the
 * sword. It also covers the Honoyagi ability started by use: its knockback, movement lock, end
 * effects and cooldown, its cleanup on logout, server stop and dimension change, and its awakening
 * when cursedfate's effects exist. Each test opens a fresh world, so the tick counts in the inputs
 * make the assertions exact.
 */
package rensarel.prestonsword1;

import rensarel.prestonsword1.common.PrestonSwordCombatEvents;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static org.junit.jupiter.api.Assertions.*;

/**
 * OrderAnnotation gives the unannotated tests JUnit's default order value, which sorts below
 * Integer.MAX_VALUE, so only the cursedfate test has a fixed place.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CombatTest {
    @Test
    void swordAttackPlaysOncePerLockSlashingOnTheGroundAndSpinningInTheAir() {
        Play.newWorld();
        // The second attack and the one at tick 13 fall inside the slash started at tick 0, so
        // only one first_slash packet goes out.
        String out = Play.run("attack", "attack", "tick 13", "attack");
        assertEquals(1, out.split("anim=first_slash").length - 1);
        // The ground slash plays its sound at pitch 1.15.
        assertTrue(out.contains("pitch 1.15"));
        // At tick 14 the slash is over, and after the jump the attack spins at pitch 0.75.
        out = Play.run("tick 1", "jump", "attack");
        assertTrue(out.contains("anim=spin_sword, startTick=14") && out.contains("pitch 0.75"), out);
        // Landing and 16 more ticks reach tick 30, where a plain swing reaches the server as an
        // attack packet and starts a ground slash again.
        out = Play.run("land", "tick 16", "swing");
        assertTrue(out.contains("[server] packet PrestonSwordAttackPacket") && out.contains("anim=first_slash, startTick=30"), out);
    }

    @Test
    void withoutTheSwordNothingHappens() {
        Play.newWorld();
        // Both the server player and the local player lose the sword, so neither the attack nor a
        // direct Honoyagi request prints anything.
        Main.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Main.localPlayer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertEquals("", Play.run("attack") + Play.printed(() -> PrestonSwordCombatEvents.requestRikaPossessed(Main.player)));
    }

    @Test
    void honoyagiKnocksBackNearbyMobsThenRunsItsCourseOnce() {
        Play.newWorld();
        String out = Play.run("use");
        // Use starts rikapossessed, and the near mob's printed vector becomes (0.0, 0.5, 1.5)
        // while the far mob's stays zero.
        assertTrue(out.contains("anim=rikapossessed") && out.contains("near mob (0.0, 0.5, 1.5), far mob (0.0, 0.0, 0.0)"), out);
        // The second use at tick 2 is refused, since no client line appears. By tick 702 the
        // ability has warned and ended with weakness and slowness, and without cursedfate it
        // reports both missing effects in red.
        out = Play.run("tick 2", "use", "tick 700");
        assertEquals(List.of("[chat] Missing effect: cursedfate:simple_domain (red)",
                "[action bar] Honoyagi Wont Last Much Longer (red)", "[chat] Missing effect: cursedfate:ability_disable (red)",
                "[effect] minecraft:weakness x 2, Duration: 200", "[effect] minecraft:slowness x 2, Duration: 200"),
                out.lines().filter(line -> line.matches("\\[(chat|action bar|effect|client)].*")).toList());
        // Once the ability ends, the active count drops to zero.
        assertEquals(0, PrestonSwordCombatEvents.getActiveRikaCount());
        // At tick 731 a new request is still inside the default 45-second cooldown of 900 ticks.
        Play.run("use", "tick 29");
        assertEquals("[action bar] Honoyagi is still on cooldown. (red)\n",
                Play.printed(() -> PrestonSwordCombatEvents.requestRikaPossessed(Main.player)));
    }

    @Test
    void honoyagiSparesSpectatorsAndHoldsItsUserUntilTheLockEnds() {
        Play.newWorld();
        ServerPlayer spectator = new ServerPlayer(Main.level) {
            @Override
            public boolean m_5833_() {
                return true;
            }
        };
        spectator.setPos(0.5D, 64.0D, 1.5D);
        Main.level.addFreshEntity(spectator);
        Play.run("use");
        // Moving the locked user away and giving it speed tests whether the lock pulls it back.
        Main.player.setPos(3.0D, 65.0D, 3.0D);
        Main.player.m_20334_(0.4D, 0.1D, 0.4D);
        Play.run("tick 28");
        // By tick 28 the spectator has not been pushed, the user is back at (0.5, 65.0, 0.5), and
        // only its x and z speed were zeroed.
        assertEquals("(0.0, 0.0, 0.0) (0.5, 65.0, 0.5) (0.0, 0.1, 0.0)",
                spectator.m_20184_() + " " + Main.player.m_20182_() + " " + Main.player.m_20184_());
        Main.player.setPos(3.0D, 65.0D, 3.0D);
        Play.run("tick 1");
        // At tick 29 the lock is over, so the move to x 3.0 sticks.
        assertEquals(3.0D, Main.player.m_20185_());
    }

    @Test
    void loggingOutAndStoppingClearTheStateChangingDimensionKeepsTheDomain() {
        // Logout and server stop are each tried on a fresh world; the stopping event ignores the
        // player.
        for (Function<ServerPlayer, Event> clear : List.<Function<ServerPlayer, Event>>of(PlayerEvent.PlayerLoggedOutEvent::new,
                player -> new ServerStoppingEvent())) {
            Play.newWorld();
            Play.run("use");
            // One active Honoyagi player plus one movement-locked player.
            assertEquals(2, PrestonSwordCombatEvents.getActiveRikaCount() + PrestonSwordCombatEvents.getMovementLockedCount());
            MinecraftForge.EVENT_BUS.post(clear.apply(Main.player));
            String out = Play.run("/prestonhonoyagi", "attack");
            // Both counts are back to 0, and the attack starts first_slash at once, so the
            // rikapossessed lock is gone too.
            assertTrue(out.contains("Players: 0 (aqua)\n[chat] Movement Locked Players: 0") && out.contains("anim=first_slash"), out);
        }
        Play.newWorld();
        Play.run("use");
        // A dimension change ends only the movement lock; the Honoyagi stays active.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(Main.player));
        String out = Play.run("/prestonhonoyagi", "attack");
        assertTrue(out.contains("Players: 1 (aqua)\n[chat] Movement Locked Players: 0") && out.contains("anim=first_slash"), out);
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void withCursedFateHonoyagiAwakensAtEightTicksAndDisablesAfter() {
        // Run last: the registry keeps cursedfate's effects for the tests after this one.
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("cursedfate", "simple_domain"), new MobEffect());
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("cursedfate", "ability_disable"), new MobEffect());
        Play.newWorld();
        // Awakening comes at tick 8, not before.
        assertFalse(Play.run("use", "tick 7").contains("awakened"));
        String out = Play.run("tick 1");
        // With cursedfate present, the ability applies simple_domain for 600 ticks, the default 30
        // seconds.
        assertTrue(out.contains("[action bar] Honoyagi awakened.") && out.contains("cursedfate:simple_domain x 1, Duration: 600"), out);
        out = Play.run("tick 600");
        // At tick 608 the ability ends with ability_disable for 100 ticks and no missing-effect
        // message.
        assertTrue(out.contains("cursedfate:ability_disable x 1, Duration: 100") && !out.contains("Missing"), out);
    }
}
