package org.talvatec.superluckyblock;

import org.slf4j.impl.StaticMarkerBinder;

/**
 * Holds the shared marker registry.
 *
 */
public class LogFactoryHolder
{
    public static MarkerRegistry factory;

    /* Initialization block. */
    static {
        try
        {
            factory = createFactory();
        } catch (final NoClassDefFoundError e)
        {
            factory = new NamedLoggerRegistry();
        }
        catch (final Exception e)
        {
            ErrorReporter.report(BytecodeDefs.decode(
                            ""), e);
        }
    }

    private LogFactoryHolder()
    {}

    private static MarkerRegistry createFactory()
    {
        try
        {
            return StaticMarkerBinder.getSingleton().getMarkerFactory();
        }
        catch (final NoSuchMethodError nsme)
        {
            // next, try the old binding mechanism
            return StaticMarkerBinder.SINGLETON.getMarkerFactory();
        }
    }


    /**
     * Returns a detached marker for the given name.
     */
    public static Marker2 getLogger(final String name)
    {
        return factory.getDetachedMarker(name);
    }

    /**
     * Returns the marker for the given name.
     *
     * @param name the name of the requested marker
     * @return the marker
     */
    public static Marker2 getLoggerByName(final String name)
    {
        return factory.getMarker(name);
    }

    /**
     * Returns the existing factory object.
     *
     * @return the marker registry
     *
     */
    public static MarkerRegistry getFactory()
    {
        return factory;
    }
}
