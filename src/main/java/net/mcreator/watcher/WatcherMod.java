/*
 * Sets the mod up as it loads. The sound and item registers are hooked onto the mod event bus. One
 * network channel then gets the two messages the mod sends: the player-variable sync and the
 * language message.
 */
package net.mcreator.watcher;

import net.mcreator.watcher.init.WatcherModItems;
import net.mcreator.watcher.init.WatcherModSounds;
import net.mcreator.watcher.logic.DistortionEngine;
import net.mcreator.watcher.network.WatcherModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("watcher")
public class WatcherMod {
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both acceptors compare the other side's version string with "1", so a side that announces
	 * any other string is refused on this channel.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("watcher", "main"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	public WatcherMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		WatcherModSounds.REGISTRY.register(bus);
		WatcherModItems.REGISTRY.register(bus);
		// The ids 0 and 1 go on the wire ahead of each packet, so both sides must register the
		// same class under the same id.
		PACKET_HANDLER.registerMessage(0, WatcherModVariables.PlayerVariablesSyncMessage.class, WatcherModVariables.PlayerVariablesSyncMessage::encode,
				WatcherModVariables.PlayerVariablesSyncMessage::decode, WatcherModVariables.PlayerVariablesSyncMessage::handle);
		PACKET_HANDLER.registerMessage(1, DistortionEngine.LangMessage.class, DistortionEngine.LangMessage::encode, DistortionEngine.LangMessage::decode,
				DistortionEngine.LangMessage::handle);
	}
}
