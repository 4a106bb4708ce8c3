/*
 * Declares the mod's sound events in the "watcher" namespace through a Forge deferred register.
 * Each field is a handle whose supplier builds a sound event for an id matching its registered
 * name. The handles resolve only after REGISTRY has been attached to the mod event bus and
 * registration has run. Calling get on them earlier throws. On the client, each id is looked up in
 * the namespace's sounds.json to find the actual audio.
 */
package net.mcreator.watcher.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WatcherModSounds {
	/**
	 * The namespace given here must equal the one in every ResourceLocation below, or the
	 * registered name and the event's own id diverge.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "watcher");
	/**
	 * Each entry repeats the same string as the register name and the location path; changing only
	 * one registers an event under one id whose sounds are looked up under another.
	 */
	public static final RegistryObject<SoundEvent> SCARY = REGISTRY.register("scary", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "scary")));
	public static final RegistryObject<SoundEvent> TRAVA = REGISTRY.register("trava", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "trava")));
	public static final RegistryObject<SoundEvent> DEMON = REGISTRY.register("demon", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "demon")));
	public static final RegistryObject<SoundEvent> X = REGISTRY.register("x", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "x")));
	public static final RegistryObject<SoundEvent> R = REGISTRY.register("r", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "r")));
	public static final RegistryObject<SoundEvent> DEL = REGISTRY.register("del", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "del")));
	public static final RegistryObject<SoundEvent> ERQW = REGISTRY.register("erqw", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "erqw")));
	public static final RegistryObject<SoundEvent> FWEGF = REGISTRY.register("fwegf", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "fwegf")));
	public static final RegistryObject<SoundEvent> BACKROMMS = REGISTRY.register("backromms", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "backromms")));
	public static final RegistryObject<SoundEvent> VOICE = REGISTRY.register("voice", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "voice")));
	public static final RegistryObject<SoundEvent> FREGF = REGISTRY.register("fregf", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "fregf")));
	public static final RegistryObject<SoundEvent> ZXC = REGISTRY.register("zxc", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "zxc")));
	public static final RegistryObject<SoundEvent> RADIO_START = REGISTRY.register("radio_start", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "radio_start")));
	public static final RegistryObject<SoundEvent> STONE_BREAK_LORE = REGISTRY.register("stone_break_lore", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "stone_break_lore")));
	public static final RegistryObject<SoundEvent> RADIO_STALK_1 = REGISTRY.register("radio_stalk_1", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "radio_stalk_1")));
	public static final RegistryObject<SoundEvent> RADIO_STALK_2 = REGISTRY.register("radio_stalk_2", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "radio_stalk_2")));
	public static final RegistryObject<SoundEvent> RADIO_STALK_3 = REGISTRY.register("radio_stalk_3", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "radio_stalk_3")));
	public static final RegistryObject<SoundEvent> DOOR_PLACE_LORE = REGISTRY.register("door_place_lore", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "door_place_lore")));
	public static final RegistryObject<SoundEvent> FIRST_RECORD_EVENT = REGISTRY.register("first_record_event", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "first_record_event")));
	public static final RegistryObject<SoundEvent> WWWW = REGISTRY.register("wwww", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "wwww")));
	public static final RegistryObject<SoundEvent> WQWQ = REGISTRY.register("wqwq", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "wqwq")));
	public static final RegistryObject<SoundEvent> CURSEDDISC_3 = REGISTRY.register("curseddisc_3", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "curseddisc_3")));
	public static final RegistryObject<SoundEvent> CURSEDDISC_4 = REGISTRY.register("curseddisc_4", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "curseddisc_4")));
	public static final RegistryObject<SoundEvent> PIZDES = REGISTRY.register("pizdes", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "pizdes")));
	public static final RegistryObject<SoundEvent> NOVA_FINAL = REGISTRY.register("nova_final", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "nova_final")));
	/**
	 * DistortMenuLogic fetches this event by the literal id "watcher:menu_ambient" from the Forge
	 * registry rather than through this field, so renaming it here stops the menu music without
	 * any compile error.
	 */
	public static final RegistryObject<SoundEvent> MENU_AMBIENT = REGISTRY.register("menu_ambient", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "menu_ambient")));
	public static final RegistryObject<SoundEvent> FINAL_MUSIC = REGISTRY.register("final_music", () -> SoundEvent.m_262824_(new ResourceLocation("watcher", "final_music")));
}
