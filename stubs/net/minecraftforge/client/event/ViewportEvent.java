// Stand-in for Forge 47, not Forge itself.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** The stand-in has no 3D camera, so this is never posted. */
public class ViewportEvent extends Event {
    public static class ComputeCameraAngles extends ViewportEvent {
    }
}
