/*
 * Registers the sword item and wires the mod together when the loader constructs this class. The
 * constructor sets up the animation library and the packet channel, registers the combat and
 * command handlers on the Forge game bus, and then attaches the item register and the creative-tab
 * listener to the mod bus. The item itself is built later by its supplier during registry events,
 * so construction never touches it.
 */
package rensarel.prestonsword1;

import rensarel.prestonsword1.common.PrestonHonoyagiCommands;
import rensarel.prestonsword1.common.PrestonSwordCombatEvents;
import rensarel.prestonsword1.item.PrestonSwordItem;
import rensarel.prestonsword1.network.PrestonSwordNetwork;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib.GeckoLib;

@Mod(RensaRelPrestonSword1Mod.MOD_ID)
public class RensaRelPrestonSword1Mod {
    public static final String MOD_ID = "rensarel_preston_honoyagi";

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    /**
     * The supplier runs only when the item registry fires, so PRESTON_SWORD has no value before
     * registration.
     */
    public static final RegistryObject<Item> PRESTON_SWORD = ITEMS.register("preston_honoyagi",
            () -> new PrestonSwordItem(Tiers.NETHERITE, 5, -1.8F,
                    new Item.Properties().m_41486_().m_41487_(1)));

    public RensaRelPrestonSword1Mod() {
        GeckoLib.initialize();
        PrestonSwordNetwork.init();
        MinecraftForge.EVENT_BUS.register(new PrestonSwordCombatEvents());
        MinecraftForge.EVENT_BUS.register(new PrestonHonoyagiCommands());

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Without this the deferred entries never reach the registry and PRESTON_SWORD never
        // resolves.
        ITEMS.register(modBus);
        modBus.addListener(this::addCreativeTabItems);
    }

    private void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared with ==, so the sword is added only when the event carries that
        // same key instance.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(PRESTON_SWORD);
        }
    }
}
