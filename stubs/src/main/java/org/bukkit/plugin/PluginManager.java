// Stand-in for the Bukkit server API: registers the listeners of plug-ins and hands them events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class PluginManager {

    private final List<Object[]> handlers = new ArrayList<Object[]>();

    /**
     * The plugin argument is ignored here.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    /**
     * Calls every handler whose parameter takes this event, its subclasses included, but for one
     * that ignores cancelled events when a break is cancelled already.
     */
    public void callEvent(Object event) {
        // Handlers run in registration order, unlike Bukkit, which sorts them by EventPriority;
        // ignoreCancelled is honoured here only for BlockBreakEvent, not for every Cancellable
        // event.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            boolean skipped = method.getAnnotation(EventHandler.class).ignoreCancelled()
                    && event instanceof BlockBreakEvent && ((BlockBreakEvent) event).isCancelled();
            if (method.getParameterTypes()[0].isInstance(event) && !skipped) {
                try {
                    method.invoke(handler[0], event);
                } catch (ReflectiveOperationException e) {
                    // As a server does, the failure is logged and the other handlers still run.
                    System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getName());
                    (e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
                }
            }
        }
    }
}
