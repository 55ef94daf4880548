// Stand-in for Forge's event bus: @SubscribeEvent methods and listeners, called for each event of their type.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> consumer, Set<Class<?>> refused) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, statics ? null : target, event), null));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge resolves the lambda's event type when it is added; here it is learned in post, by
        // recording event classes whose cast fails.
        listeners.add(new Listener(Event.class, (Consumer<Event>) listener, new HashSet<>()));
    }

    @Override
    public void post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.type().isInstance(event) || listener.refused() != null && listener.refused().contains(event.getClass())) {
                continue;
            }
            try {
                listener.consumer().accept(event);
            } catch (ClassCastException e) {
                // A lambda listener takes another event type: its own cast failed here, before it ran.
                if (listener.refused() == null || !e.getStackTrace()[0].getClassName().equals(EventBus.class.getName())) {
                    throw e;
                }
                listener.refused().add(event.getClass());
            }
        }
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
