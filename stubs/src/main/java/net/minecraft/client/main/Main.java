// Stand-in for the game's start: does Forge's mod loading and Minecraft's single-player part, then plays typed lines.
package net.minecraft.client.main;

import rensarel.prestonsword1.RensaRelPrestonSword1Mod;
import rensarel.prestonsword1.client.PrestonSwordClientEvents;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Main {
    public static final List<ResourceKey<CreativeModeTab>> TABS_LISTING_SWORD = new ArrayList<>();
    public static PlayerRenderer defaultRenderer;
    public static PlayerRenderer slimRenderer;
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;
    public static LocalPlayer localPlayer;
    public static LivingEntity nearMob;
    public static LivingEntity farMob;
    public static Minecraft minecraft;
    public static CommandDispatcher<CommandSourceStack> commands;

    private Main() {}

    /**
     * args is never read, unlike the game's Main, which parses launch options from it. Lines come
     * from standard input instead, and end of input counts as quit.
     */
    public static void main(String[] args) throws IOException {
        load();
        startWorld(new HashMap<>());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (run(line == null ? "quit" : line.trim()));
    }

    /** Forge's part: construct the mod, register its subscribers, post the loading events. Once per process. */
    public static synchronized void load() {
        if (defaultRenderer != null) {
            return;
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        new RensaRelPrestonSword1Mod();
        // Only these two classes are checked for the subscriber annotation and registered, whereas
        // Forge finds every annotated class of the mod by itself.
        for (Class<?> subscriber : List.of(PrestonSwordClientEvents.class, PrestonSwordClientEvents.ModClientEvents.class)) {
            Mod.EventBusSubscriber on = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            (on.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        modBus.post(new RegisterEvent());
        defaultRenderer = new PlayerRenderer();
        slimRenderer = new PlayerRenderer();
        modBus.post(new EntityRenderersEvent.AddLayers(Map.of("default", defaultRenderer, "slim", slimRenderer)));
        SwordItem sword = (SwordItem) RensaRelPrestonSword1Mod.PRESTON_SWORD.get();
        // Only three tab keys are tried, whereas the game builds many more tabs.
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.KEYS) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            if (event.getEntries().stream().anyMatch(stack -> stack.m_41720_() == sword)) {
                TABS_LISTING_SWORD.add(tab);
            }
        }
        System.out.println("[load] " + RensaRelPrestonSword1Mod.MOD_ID + ":preston_honoyagi " + sword.getClass().getSimpleName()
                + " " + sword.getTier() + ", damage " + sword.getDamage() + ", speed " + sword.getAttackSpeed()
                + (sword.isFireResistant() ? ", fire resistant" : "") + ", stacks to " + sword.getMaxStackSize()
                + ", listed in " + TABS_LISTING_SWORD);
    }

    /** The game's part: a single-player world over the given saved-data storage. */
    public static void startWorld(Map<String, CompoundTag> storage) {
        server = new MinecraftServer(storage);
        level = server.m_129783_();
        ClientLevel clientLevel = new ClientLevel();
        minecraft = new Minecraft(server);
        player = new ServerPlayer(level) {
            @Override
            protected ItemCooldowns createItemCooldowns() {
                // The client's cooldowns follow the server's, as the game's cooldown packet does.
                return new ItemCooldowns() {
                    @Override
                    protected void onCooldownStarted(Item item, int ticks) {
                        localPlayer.m_36335_().m_41524_(item, ticks);
                    }
                };
            }
        };
        localPlayer = new LocalPlayer(clientLevel);
        // Both copies of the player share one entity id, as the game's client takes its player's
        // id from the server.
        localPlayer.setId(player.m_19879_());
        for (Player p : List.of(player, localPlayer)) {
            p.setPos(0.5D, 64.0D, 0.5D);
            p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(RensaRelPrestonSword1Mod.PRESTON_SWORD.get()));
            p.m_9236_().addFreshEntity(p);
        }
        nearMob = mob(2.0D);
        farMob = mob(8.0D);
        minecraft.f_91073_ = clientLevel;
        minecraft.f_91074_ = localPlayer;
        minecraft.f_91075_ = localPlayer;
        minecraft.f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        commands = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    private static LivingEntity mob(double distance) {
        LivingEntity mob = new LivingEntity(level) {};
        mob.setPos(0.5D, 64.0D, 0.5D + distance);
        level.addFreshEntity(mob);
        return mob;
    }

    /** Plays one typed line; false once the game has quit. */
    public static boolean run(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "attack" -> click(nearMob);
            case "swing" -> click(null);
            case "jump", "land" -> {
                player.setOnGround(words[0].equals("land"));
                localPlayer.setOnGround(words[0].equals("land"));
            }
            case "use" -> use();
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    tick();
                }
            }
            case "quit" -> {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
                // Saved data is written only on quit, whereas the game also saves at intervals
                // while running.
                level.m_8895_().save();
                return false;
            }
            default -> {
                if (line.startsWith("/")) {
                    try {
                        commands.execute(line.substring(1), new CommandSourceStack(server, 2, "Dev"));
                    } catch (CommandSyntaxException e) {
                        System.out.println("[chat] " + e.getMessage());
                    }
                } else if (!line.isEmpty()) {
                    System.out.println("Unknown input: " + line);
                }
            }
        }
        return true;
    }

    private static void click(LivingEntity target) {
        minecraft.f_91077_ = new HitResult() {
            @Override
            public Type m_6662_() {
                return target == null ? Type.MISS : Type.ENTITY;
            }
        };
        MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true));
        if (target != null) {
            MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player));
        }
    }

    private static void use() {
        StringBuilder results = new StringBuilder("[use]");
        for (Player p : List.of(localPlayer, player)) {
            p.setShiftKeyDown(true);
            Item item = p.m_21205_().m_41720_();
            if (!p.m_36335_().m_41519_(item)) {
                results.append(p.m_9236_().f_46443_ ? " client " : " server ")
                        .append(item.m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND).result());
            }
            p.setShiftKeyDown(false);
        }
        System.out.println(results);
        System.out.println("[motion] near mob " + nearMob.m_20184_() + ", far mob " + farMob.m_20184_());
    }

    private static void tick() {
        level.tickTime();
        minecraft.f_91073_.tickTime();
        // Only the END phase is posted, whereas Forge posts both a START and an END player tick
        // each tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        player.m_36335_().tick();
        localPlayer.m_36335_().tick();
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(localPlayer, localPlayer.f_108618_));
        (localPlayer.m_108564_().equals("slim") ? slimRenderer : defaultRenderer)
                .render(localPlayer, 0.0F, new PoseStack(), type -> new VertexConsumer() {}, 15728880);
    }
}
