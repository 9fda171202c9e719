/*
 * Creates threads through the default executor factory, wrapping each task in a TargetRunnable and
 * giving every thread the same fixed name.
 */
package app.thread;

import com.facebook.ads.TargetRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    public final String name;

    public NamedThreadFactory(final String name) {
        this.defaultFactory = Executors.defaultThreadFactory();
        // A null name is rejected when the factory is built rather than when the first thread is
        // created.
        if (name == null)
            throw new NullPointerException("Name must not be null");

        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread result = this.defaultFactory.newThread(new TargetRunnable(r));
        result.setName(name);
        return result;
    }
}
