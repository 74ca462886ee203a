// Stand-in for Bukkit's plug-in manager: the enabled plug-ins and their listeners, called for each event.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.put(plugin.getName(), plugin);
        plugin.onEnable();
    }

    /** Also drops the plug-in's listeners. */
    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        plugins.values().remove(plugin);
        listeners.values().removeIf(plugin::equals);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // No check that the plug-in is enabled, where Bukkit refuses listeners from a disabled
        // plug-in.
        listeners.put(listener, plugin);
    }

    /**
     * Calls each handler that takes the event, in priority order, passing over ignoreCancelled
     * handlers once the event is cancelled. A handler that throws is reported and the rest go on.
     */
    public void callEvent(Event event) {
        List<SimpleEntry<Method, Listener>> handlers = new ArrayList<>();
        for (Listener listener : listeners.keySet()) {
            // Only public methods are found, where Bukkit also takes non-public handler methods
            // the listener's class declares.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    handlers.add(new SimpleEntry<>(method, listener));
                }
            }
        }
        handlers.sort(Comparator.comparing(h -> h.getKey().getAnnotation(EventHandler.class).priority()));
        for (SimpleEntry<Method, Listener> handler : handlers) {
            if (event.isCancelled() && handler.getKey().getAnnotation(EventHandler.class).ignoreCancelled()) {
                continue;
            }
            try {
                handler.getKey().invoke(handler.getValue(), event);
            } catch (InvocationTargetException e) {
                Bukkit.getServer().print("error: " + handler.getKey() + " threw " + e.getCause());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
