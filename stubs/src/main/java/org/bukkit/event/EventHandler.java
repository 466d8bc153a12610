// Stand-in for the Bukkit server API: marks a listener's method that handles an event.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

    /** True when the handler is not to be called for an event that is already cancelled. */
    boolean ignoreCancelled() default false;
}
