// Stand-in for Bukkit's plugin manager: keeps the plug-ins and their @EventHandler methods in memory and calls them by priority.
package stub.server;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

import stub.StubServer;

public class StubPluginManager implements PluginManager {
    private final StubServer server;
    private final JavaPluginLoader loader;
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final List<RegisteredHandler> handlers = new CopyOnWriteArrayList<>();

    public StubPluginManager(StubServer server) {
        this.server = server;
        this.loader = new JavaPluginLoader(server);
    }

    /** One @EventHandler method of a registered listener. */
    private static final class RegisteredHandler {
        final Listener listener;
        final Plugin plugin;
        final Method method;
        final Class<?> eventType;
        final EventPriority priority;
        final boolean ignoreCancelled;

        RegisteredHandler(Listener listener, Plugin plugin, Method method, Class<?> eventType, EventHandler annotation) {
            this.listener = listener;
            this.plugin = plugin;
            this.method = method;
            this.eventType = eventType;
            this.priority = annotation.priority();
            this.ignoreCancelled = annotation.ignoreCancelled();
        }
    }

    /** Adds a plug-in made elsewhere (the stand-in plug-ins). */
    public void addPlugin(Plugin plugin) {
        if (getPlugin(plugin.getName()) != null) {
            throw new IllegalArgumentException("A plugin named " + plugin.getName() + " is already loaded");
        }
        plugins.add(plugin);
    }

    /** Loads a plug-in jar, adds it and runs its onLoad. */
    public Plugin loadPlugin(File jar) throws InvalidPluginException {
        return added(loader.loadPlugin(jar));
    }

    /** Loads the plug-in whose plugin.yml the class loader offers, adds it and runs its onLoad. */
    public Plugin loadPlugin(ClassLoader classLoader) throws InvalidPluginException {
        return added(loader.loadPlugin(classLoader, server.getPluginsFolder()));
    }

    private Plugin added(Plugin plugin) throws InvalidPluginException {
        if (getPlugin(plugin.getName()) != null) {
            throw new InvalidPluginException("A plugin named " + plugin.getName() + " is already loaded");
        }
        plugins.add(plugin);
        try {
            plugin.onLoad();
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, ex.getMessage() + " initializing "
                    + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
        return plugin;
    }

    @Override
    public Plugin getPlugin(String name) {
        String wanted = name.replace(' ', '_');
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(wanted)) {
                return plugin;
            }
        }
        return null;
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return isPluginEnabled(getPlugin(name));
    }

    @Override
    public boolean isPluginEnabled(Plugin plugin) {
        return plugin != null && plugins.contains(plugin) && plugin.isEnabled();
    }

    /** Registers the plug-in's commands, then runs its onEnable. */
    @Override
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        if (plugin instanceof JavaPlugin) {
            server.registerCommands(plugin, PluginCommandYamlParser.parse(plugin));
            loader.enablePlugin(plugin);
        } else if (plugin instanceof StandInPlugin) {
            ((StandInPlugin) plugin).setEnabled(true);
        }
    }

    /** Runs onDisable, then drops the plug-in's tasks, services and listeners. */
    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        // Bukkit's plugin manager catches and logs a failure at each step of disabling. Here, an
        // exception thrown out of this step skips the cancelling of tasks and the unregistering of
        // services and listeners.
        if (plugin instanceof JavaPlugin) {
            loader.disablePlugin(plugin);
        } else if (plugin instanceof StandInPlugin) {
            ((StandInPlugin) plugin).setEnabled(false);
        }
        server.getScheduler().cancelTasks(plugin);
        server.getServicesManager().unregisterAll(plugin);
        unregisterListeners(plugin);
    }

    /** Disables every plug-in, the last loaded first. */
    @Override
    public void disablePlugins() {
        Plugin[] all = getPlugins();
        for (int i = all.length - 1; i >= 0; i--) {
            disablePlugin(all[i]);
        }
    }

    /**
     * Calls each handler whose event parameter is the event's class or a superclass of it, LOWEST
     * first; a handler that throws is reported and the others still run.
     */
    @Override
    public void callEvent(Event event) {
        // No thread check is made. Bukkit's plugin manager throws IllegalStateException when an
        // asynchronous event is called from the server thread, or a synchronous one from any other
        // thread.
        List<RegisteredHandler> ordered = new ArrayList<>(handlers);
        ordered.sort(Comparator.comparingInt(h -> h.priority.getSlot()));
        for (RegisteredHandler handler : ordered) {
            // Handlers are matched by isInstance, so a handler for a superclass receives every
            // subclass event. Bukkit instead routes by the handler list of the event's class, so a
            // superclass handler sees a subclass event only when the two share that list.
            if (!handler.eventType.isInstance(event) || !handler.plugin.isEnabled()) {
                continue;
            }
            if (handler.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException ex) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + handler.plugin.getDescription().getFullName(), ex.getCause());
            } catch (IllegalAccessException ex) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + handler.plugin.getDescription().getFullName(), ex);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new LinkedHashSet<>();
        methods.addAll(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            if (parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0])) {
                plugin.getLogger().severe(plugin.getDescription().getFullName()
                        + " attempted to register an invalid EventHandler method signature \""
                        + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            method.setAccessible(true);
            handlers.add(new RegisteredHandler(listener, plugin, method, parameters[0], annotation));
        }
    }

    /** Drops every handler of the listener. */
    public void unregisterListener(Listener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    /** Drops every handler the plug-in registered. */
    public void unregisterListeners(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin == plugin);
    }
}
