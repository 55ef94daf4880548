/*
 * Signals a sword swing from client to server with no payload: encode writes nothing and decode
 * returns a fresh instance. handle queues the work for the server thread, marks the packet
 * handled, and passes the sending player to the combat code.
 */
package rensarel.prestonsword1.network;

import rensarel.prestonsword1.common.PrestonSwordCombatEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: the player swung the sword (at an entity or at the air). */
public record PrestonSwordAttackPacket() {

    public static void encode(PrestonSwordAttackPacket msg, FriendlyByteBuf buf) {
    }

    public static PrestonSwordAttackPacket decode(FriendlyByteBuf buf) {
        return new PrestonSwordAttackPacket();
    }

    public static void handle(PrestonSwordAttackPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            // No sender means the packet did not arrive from a player, so nothing runs.
            if (player != null) {
                PrestonSwordCombatEvents.requestSwordAttack(player);
            }
        });
        c.setPacketHandled(true);
    }
}
