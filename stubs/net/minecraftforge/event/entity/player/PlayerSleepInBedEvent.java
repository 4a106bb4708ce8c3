// Stand-in for Forge 47, not Forge itself.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/** A problem set as the result refuses the sleep. */
public class PlayerSleepInBedEvent extends PlayerEvent {
    private Player.BedSleepingProblem result;

    public PlayerSleepInBedEvent(Player player) {
        super(player);
    }

    public void setResult(Player.BedSleepingProblem result) {
        this.result = result;
    }

    public Player.BedSleepingProblem getResultStatus() {
        return result;
    }
}
