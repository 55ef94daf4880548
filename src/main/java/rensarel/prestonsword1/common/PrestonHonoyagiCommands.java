/*
 * Registers the prestonhonoyagi command for operators. Its bare form and its status subcommand
 * print the saved settings and live ability counts, while reset, duration and cooldown rewrite the
 * saved duration and cooldown. Each handler fetches PrestonHonoyagiSettings from the server when
 * it runs, so a change applies to the next ability use. The status counts are read directly from
 * PrestonSwordCombatEvents.
 */
package rensarel.prestonsword1.common;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PrestonHonoyagiCommands {
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.m_82127_("prestonhonoyagi")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> sendStatus(ctx.getSource().m_81377_(), ctx.getSource()))
                .then(Commands.m_82127_("status")
                    .executes(ctx -> sendStatus(ctx.getSource().m_81377_(), ctx.getSource())))
                .then(Commands.m_82127_("reset")
                    .executes(ctx -> {
                        // Reset goes through the setters rather than building a new settings
                        // object, so the clamp and dirty mark in those setters still apply and the
                        // defaults are written on the next save.
                        PrestonHonoyagiSettings settings = PrestonHonoyagiSettings.get(ctx.getSource().m_81377_());
                        settings.setDurationSeconds(PrestonHonoyagiSettings.DEFAULT_DURATION_SECONDS);
                        settings.setCooldownSeconds(PrestonHonoyagiSettings.DEFAULT_COOLDOWN_SECONDS);
                        // The true flag sends this feedback as a broadcast success, while the
                        // status lines pass false and reach only the sender.
                        ctx.getSource().m_288197_(() -> Component.m_237113_("Preston Honoyagi settings reset to defaults.").m_130940_(ChatFormatting.GREEN), true);
                        return 1;
                    }))
                .then(Commands.m_82127_("duration")
                    .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1, 86400))
                        .executes(ctx -> {
                            MinecraftServer server = ctx.getSource().m_81377_();
                            int seconds = IntegerArgumentType.getInteger(ctx, "seconds");
                            PrestonHonoyagiSettings.get(server).setDurationSeconds(seconds);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Preston Honoyagi simple domain duration set to " + seconds + " seconds.").m_130940_(ChatFormatting.GREEN), true);
                            return 1;
                        })))
                .then(Commands.m_82127_("cooldown")
                    .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1, 86400))
                        .executes(ctx -> {
                            MinecraftServer server = ctx.getSource().m_81377_();
                            int seconds = IntegerArgumentType.getInteger(ctx, "seconds");
                            PrestonHonoyagiSettings.get(server).setCooldownSeconds(seconds);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Preston Honoyagi cooldown set to " + seconds + " seconds.").m_130940_(ChatFormatting.GREEN), true);
                            return 1;
                        })))
        );
    }

    /**
     * Returns 1 as the command's success count.
     */
    private int sendStatus(MinecraftServer server, CommandSourceStack source) {
        PrestonHonoyagiSettings settings = PrestonHonoyagiSettings.get(server);
        source.m_288197_(() -> Component.m_237113_("Preston Honoyagi Settings").m_130940_(ChatFormatting.GOLD), false);
        source.m_288197_(() -> Component.m_237113_("Duration: " + settings.getDurationSeconds() + " seconds").m_130940_(ChatFormatting.YELLOW), false);
        source.m_288197_(() -> Component.m_237113_("Cooldown: " + settings.getCooldownSeconds() + " seconds").m_130940_(ChatFormatting.YELLOW), false);
        // Entries in these maps are pruned only when their player ticks or is queried, so a lock
        // that has just expired can still be counted.
        source.m_288197_(() -> Component.m_237113_("Active Honoyagi Players: " + PrestonSwordCombatEvents.getActiveRikaCount()).m_130940_(ChatFormatting.AQUA), false);
        source.m_288197_(() -> Component.m_237113_("Movement Locked Players: " + PrestonSwordCombatEvents.getMovementLockedCount()).m_130940_(ChatFormatting.AQUA), false);
        return 1;
    }
}
