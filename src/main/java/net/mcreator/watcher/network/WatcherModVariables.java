/*
 * Keeps a panic value and a hotbar slot number for each player as a Forge capability. The attach
 * handler gives every Player entity a provider that holds one PlayerVariables object. That
 * provider saves only panic_value. The sync message carries both fields to the client, where
 * handle overwrites the local player's copy with them.
 */
package net.mcreator.watcher.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;

/**
 * The per-player panic value: a capability on every player, saved with the player's data and synced
 * to that player's client, where the HUD reads it. The blind hotbar slot is synced with it, unsaved.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class WatcherModVariables {
	/**
	 * getCapability matches requests against this one instance by identity, so every lookup must
	 * pass this same field.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class AttachHandler {
		@SubscribeEvent
		public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Non-player entities never get this provider.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("watcher", "player_variables"), new PlayerVariablesProvider());
		}
	}

	public static class PlayerVariables {
		public double panic_value = 0;
		/**
		 * -1 marks that no slot is chosen.
		 */
		public int blind_slot = -1;
	}

	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		private final PlayerVariables variables = new PlayerVariables();
		/**
		 * One object per provider, so every lookup on the same player reads and changes the same
		 * fields.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> variables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored, so a null side works; any other capability gets an
			// empty optional.
			return cap == PLAYER_VARIABLES ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			CompoundTag nbt = new CompoundTag();
			// Only panic_value is stored, so after a load blind_slot is back at its default of -1.
			nbt.m_128347_("panic_value", variables.panic_value);
			return nbt;
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			variables.panic_value = nbt.m_128459_("panic_value");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final double panic_value;
		private final int blind_slot;

		/**
		 * The values are copied when the message is built, so later changes to data do not alter
		 * it.
		 */
		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.panic_value = data.panic_value;
			this.blind_slot = data.blind_slot;
		}

		/**
		 * Writes a double and then an int; decode must read them in this same order.
		 */
		public static void encode(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeDouble(message.panic_value);
			buffer.writeInt(message.blind_slot);
		}

		public static PlayerVariablesSyncMessage decode(FriendlyByteBuf buffer) {
			PlayerVariables data = new PlayerVariables();
			data.panic_value = buffer.readDouble();
			data.blind_slot = buffer.readInt();
			return new PlayerVariablesSyncMessage(data);
		}

		// Runs on the client: the local player's copy takes the server's values.
		public static void handle(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> context) {
			// enqueueWork runs the update on the client's main thread. If the local player has no
			// capability, ifPresent skips it and the values are dropped.
			context.get().enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES, null).ifPresent(variables -> {
				variables.panic_value = message.panic_value;
				variables.blind_slot = message.blind_slot;
			}));
			// The packet is marked handled at once, before the queued work has run.
			context.get().setPacketHandled(true);
		}
	}
}
