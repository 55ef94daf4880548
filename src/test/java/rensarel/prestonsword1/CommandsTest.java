/*
 * Runs /prestonhonoyagi as an operator through Play and checks the chat it prints. It covers
 * setting, showing and resetting the Honoyagi length and cooldown, and refusing values outside 1
 * to 86400 or non-numbers. It also checks that a level-1 source cannot see the command, that the
 * settings are saved in world storage, and that play uses them.
 */
package rensarel.prestonsword1;

import rensarel.prestonsword1.common.PrestonHonoyagiSettings;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CommandsTest {
    /**
     * Filled by formatted(duration, cooldown) in seconds; both player counts are 0 because no
     * Honoyagi is running.
     */
    private static final String STATUS = "[chat] Preston Honoyagi Settings (gold)\n[chat] Duration: %d seconds (yellow)\n"
            + "[chat] Cooldown: %d seconds (yellow)\n[chat] Active Honoyagi Players: 0 (aqua)\n"
            + "[chat] Movement Locked Players: 0 (aqua)\n";

    @Test
    void operatorsSetShowAndResetTheSettings() {
        Play.newWorld();
        // The defaults are 30 and 45 seconds.
        assertEquals(STATUS.formatted(30, 45), Play.run("/prestonhonoyagi"));
        // A change is echoed in green to the sender and relayed to operators.
        assertEquals("[chat] Preston Honoyagi cooldown set to 3 seconds. (green)\n"
                + "[operators] [Dev: Preston Honoyagi cooldown set to 3 seconds.]\n", Play.run("/prestonhonoyagi cooldown 3"));
        Play.run("/prestonhonoyagi duration 10");
        assertEquals(STATUS.formatted(10, 3), Play.run("/prestonhonoyagi status"));
        assertTrue(Play.run("/prestonhonoyagi reset").contains("settings reset to defaults. (green)"));
        assertEquals(STATUS.formatted(30, 45), Play.run("/prestonhonoyagi"));
    }

    @Test
    void outOfRangeOrWordsAreRefusedAndOthersCannotSeeTheCommand() {
        Play.newWorld();
        // Each error points at character 25 of the input without the slash, just after the
        // subcommand word, and shows the ten characters before it; the settings keep their
        // defaults.
        assertEquals("[chat] Integer must not be less than 1, found 0 at position 25: ... duration <--[HERE]\n"
                + "[chat] Integer must not be more than 86400, found 86401 at position 25: ... cooldown <--[HERE]\n"
                + "[chat] Expected integer at position 25: ... cooldown <--[HERE]\n" + STATUS.formatted(30, 45),
                Play.run("/prestonhonoyagi duration 0", "/prestonhonoyagi cooldown 86401", "/prestonhonoyagi cooldown ten",
                        "/prestonhonoyagi"));
        // A permission-level-1 source finds no such command.
        CommandSyntaxException e = assertThrows(CommandSyntaxException.class,
                () -> Main.commands.execute("prestonhonoyagi", new CommandSourceStack(Main.server, 1, "Guest")));
        assertTrue(e.getMessage().startsWith("Unknown or incomplete command"));
    }

    @Test
    void settingsAreSavedWithTheWorldAndLoadedBack() {
        // The world's save storage, shared by both worlds in this test.
        Map<String, CompoundTag> storage = new HashMap<>();
        Play.newWorld(storage);
        assertTrue(Play.run("/prestonhonoyagi duration 10", "/prestonhonoyagi cooldown 3", "quit")
                .contains("[save] data/preston_honoyagi_settings.dat {DurationSeconds:10,CooldownSeconds:3}"));
        Play.newWorld(storage);
        assertEquals(STATUS.formatted(10, 3), Play.run("/prestonhonoyagi"));
        CompoundTag tag = new CompoundTag();
        // A stored length of 0 loads as 1, and the missing cooldown loads as the default 45.
        tag.m_128405_("DurationSeconds", 0);
        PrestonHonoyagiSettings loaded = PrestonHonoyagiSettings.load(tag);
        assertEquals("1 45", loaded.getDurationSeconds() + " " + loaded.getCooldownSeconds());
    }

    @Test
    void honoyagiTakesItsLengthAndCooldownFromTheSettings() {
        Play.newWorld();
        Play.run("/prestonhonoyagi duration 10", "/prestonhonoyagi cooldown 3", "use", "tick 30");
        // The use at tick 0 blocks another use at tick 30.
        assertFalse(Play.run("use").contains("anim="));
        // At tick 61, past 3 seconds (60 ticks) from the first use, use starts again.
        assertTrue(Play.run("tick 31", "use").contains("anim=rikapossessed, startTick=61"));
        assertFalse(Play.run("tick 107").contains("Wont Last"));
        // Awakened at 69, the 200-tick run ends at 269; the warning appears at 169, 100 ticks
        // earlier.
        assertTrue(Play.run("tick 1").contains("Wont Last"));
        assertFalse(Play.run("tick 99").contains("weakness"));
        // Weakness arrives at tick 269, when the run ends.
        assertTrue(Play.run("tick 1").contains("weakness"));
    }
}
