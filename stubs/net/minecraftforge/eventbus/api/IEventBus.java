// Stand-in for Forge 47, not Forge itself.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

/** An event reaches every listener whose parameter type it is an instance of. */
public class IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public final Set<Class<?>> registered = new CopyOnWriteArraySet<>();

    /** Registers the static {@link SubscribeEvent} methods of a class. */
    public void register(Class<?> target) {
        registered.add(target);
        for (Method m : target.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers())) continue;
            m.setAccessible(true);
            listeners.add(new Listener(m.getParameterTypes()[0], event -> {
                try {
                    m.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(type, event -> listener.accept(type.cast(event))));
    }

    /** True when a listener cancelled the event. */
    public boolean post(Event event) {
        // Listeners run in the order added, and a cancelled event still reaches later ones, unlike
        // Forge, which orders listeners by priority and skips cancelled events for those not
        // receiving them.
        for (Listener l : listeners) if (l.type().isInstance(event)) l.call().accept(event);
        return event.isCanceled();
    }
}
