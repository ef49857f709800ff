/*
 * Attaches itself to the root logger of the current log4j context when constructed and records the
 * formatted message of every event at WARN or more severe. close detaches and stops it, so it fits
 * a try-with-resources block around the code under test.
 */
package me.elrevan.chloride.test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/** Keeps the warnings logged while it is open. */
public final class LogCapture extends AbstractAppender implements AutoCloseable {
    /**
     * Copy-on-write, since events may be appended from other threads while a test reads the list.
     */
    public final List<String> warnings = new CopyOnWriteArrayList<>();
    private final LoggerContext context = (LoggerContext) LogManager.getContext(false);

    public LogCapture() {
        // No filter and no layout; true makes the appender ignore exceptions thrown while
        // appending.
        super("test-capture", null, null, true, Property.EMPTY_ARRAY);
        start();
        context.getConfiguration().getRootLogger().addAppender(this, null, null);
        // updateLoggers makes existing loggers pick up the changed configuration so events reach
        // this appender.
        context.updateLoggers();
    }

    @Override
    public void append(LogEvent event) {
        // isMoreSpecificThan includes WARN itself, so WARN, ERROR and FATAL are kept.
        if (event.getLevel().isMoreSpecificThan(org.apache.logging.log4j.Level.WARN)) {
            warnings.add(event.getMessage().getFormattedMessage());
        }
    }

    @Override
    public void close() {
        context.getConfiguration().getRootLogger().removeAppender(getName());
        context.updateLoggers();
        stop();
    }
}
