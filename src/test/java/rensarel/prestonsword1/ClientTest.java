/*
 * Drives a loaded world through Play and checks the client half of the sword. It covers the
 * start-animation packet filling ClientAnimationState, the local swing started from input, the
 * movement input held during rikapossessed, the player model hidden while animated, the item's
 * GeckoLib controller and the bundled model files. Every test but the last opens a fresh world.
 * Most assert on the text Play captures from standard output, so the exact printed lines are part
 * of what is tested. ClientAnimationState.get(entityId, tick) is read right after the input that
 * should change it.
 */
package rensarel.prestonsword1;

import rensarel.prestonsword1.client.ClientAnimationState;
import rensarel.prestonsword1.client.model.PrestonSwordModel;
import rensarel.prestonsword1.network.PrestonSwordNetwork;
import rensarel.prestonsword1.network.PrestonSwordStartAnimationPacket;

import java.io.IOException;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.Input;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ClientTest {
    /**
     * Set by the render listener registered in the fourth test; it is a static field because a
     * lambda cannot assign a local variable.
     */
    private static boolean headVisibleAtPre = true;

    @Test
    void startAnimationPacketStartsThatEntitysAnimationUntilItsTicksRunOut() {
        Play.newWorld();
        int id = Main.player.m_19879_();
        // The client logs the packet with the entity id, the name and start tick 5.
        assertTrue(Play.printed(() -> PrestonSwordNetwork.sendStartAnimation(Main.player, "rikapossessed", 5))
                .contains("[client] packet PrestonSwordStartAnimationPacket[entityId=" + id + ", anim=rikapossessed, startTick=5]"));
        // Started at tick 5, the state is still rikapossessed at tick 33 and gone at tick 34, so
        // it spans 29 ticks.
        assertEquals("rikapossessed", ClientAnimationState.get(id, 33).anim());
        assertNull(ClientAnimationState.get(id, 34));
        // A 65-character animation name is refused with IllegalArgumentException when sent, even
        // with a null target.
        assertThrows(IllegalArgumentException.class,
                () -> PrestonSwordNetwork.CHANNEL.send(null, new PrestonSwordStartAnimationPacket(id, "x".repeat(65), 0)));
    }

    @Test
    void attackKeyStartsTheLocalSwingOnlyWithTheSwordAndNothingInTheWay() {
        Play.newWorld();
        int id = Main.localPlayer.m_19879_();
        // An open screen must keep the swing from starting.
        Main.minecraft.f_91080_ = new Screen() {};
        Play.run("swing");
        Main.minecraft.f_91080_ = null;
        // The hit result stays BLOCK for the rest of this test.
        Main.minecraft.f_91077_ = new HitResult() {
            @Override
            public Type m_6662_() {
                return Type.BLOCK;
            }
        };
        MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true));
        MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(false));
        Main.localPlayer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Play.run("swing");
        // The open screen, the directly posted key events and the empty-hand swing all leave no
        // state at tick 0.
        assertNull(ClientAnimationState.get(id, 0));
        Main.localPlayer.setItemInHand(InteractionHand.MAIN_HAND, Main.player.m_21205_());
        // With the sword back, the swing at tick 0 starts first_slash; the jump and swing at tick
        // 13 change nothing because that slash still holds then.
        Play.run("swing", "tick 13", "jump", "swing");
        assertEquals(new ClientAnimationState.State(id, "first_slash", 0, 13), ClientAnimationState.get(id, 13));
        // At tick 14 the slash is over, and after the jump the swing picks spin_sword.
        Play.run("tick 1", "swing");
        assertEquals("spin_sword", ClientAnimationState.get(id, 14).anim());
    }

    @Test
    void rikapossessedHoldsTheLocalMovementInputButFirstSlashDoesNot() {
        Play.newWorld();
        Input input = Main.localPlayer.f_108618_;
        // Sets both floats to 1 and all five booleans to true, so a later reset shows.
        input.f_108566_ = input.f_108567_ = 1.0F;
        input.f_108568_ = input.f_108569_ = input.f_108570_ = input.f_108571_ = input.f_108572_ = true;
        Play.run("attack", "tick 1");
        // first_slash leaves the input as it was set.
        assertTrue(input.f_108568_ && input.f_108567_ == 1.0F);
        // Tick 14 ends the slash so use can start rikapossessed; one tick later the input has been
        // cleared.
        assertTrue(Play.run("tick 13", "use", "tick 1").contains("[item] controller plays rikapossessed"));
        assertFalse(input.f_108568_ || input.f_108569_ || input.f_108570_ || input.f_108571_ || input.f_108572_);
        assertEquals(0.0F, input.f_108566_ + input.f_108567_);
    }

    @Test
    void animatedPlayerHidesTheVanillaModelAndHoldsTheSwordInThirdPersonOnly() {
        // Records f_104207_, the flag ModelPart's render checks before drawing, on part f_102808_
        // as the player render begins.
        MinecraftForge.EVENT_BUS.addListener((RenderPlayerEvent.Pre event) ->
                headVisibleAtPre = event.getRenderer().m_7200_().f_102808_.f_104207_);
        Play.newWorld();
        Main.minecraft.f_91066_.setCameraType(CameraType.FIRST_PERSON);
        // In first person the sword's controller prints nothing, and the part was hidden when the
        // render began.
        assertFalse(Play.run("attack", "tick 1").contains("[item]"));
        assertFalse(headVisibleAtPre);
        // After the render, the default renderer's part is visible again.
        assertTrue(Main.defaultRenderer.m_7200_().f_102808_.f_104207_);
        Main.minecraft.f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        // In third person the next tick prints exactly the first_slash controller line.
        assertEquals("[item] controller plays first_slash\n", Play.run("tick 1"));
    }

    @Test
    void swordControllerPlaysTheItemsAnimationThenStops() throws InterruptedException {
        Play.newWorld();
        assertTrue(Play.run("jump", "attack", "tick 1").contains("[item] controller plays spin_sword"));
        // Waits one second of real time in addition to the 100 game ticks before expecting the
        // controller to stop.
        Thread.sleep(1000);
        assertTrue(Play.run("tick 100").contains("[item] controller stops"));
    }

    @Test
    void swordResourcesResolveAndNameTheThreeAnimations() throws IOException {
        PrestonSwordModel model = new PrestonSwordModel();
        // A location ns:path maps to the class-path file /assets/ns/path; a null animatable is
        // enough for these lookups.
        assertNotNull(getClass().getResource("/assets/" + model.getModelResource(null).toString().replace(':', '/')));
        assertNotNull(getClass().getResource("/assets/" + model.getTextureResource(null).toString().replace(':', '/')));
        String animations = new String(getClass().getResourceAsStream(
                "/assets/" + model.getAnimationResource(null).toString().replace(':', '/')).readAllBytes());
        // Only the three names are checked, as quoted strings in the animation file.
        assertTrue(animations.contains("\"first_slash\"") && animations.contains("\"spin_sword\"")
                && animations.contains("\"rikapossessed\""));
    }
}
