// Stand-in for Forge 47, not Forge itself.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod event bus once the mods are constructed. */
public class RegisterEvent extends Event {
}
