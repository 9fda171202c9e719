/*
 * Creates threads through the default executor factory, wrapping each task in a TargetRunnable and
 * naming the threads GAC_Executor[0], GAC_Executor[1] and so on in creation order.
 */
package app.thread;

import com.facebook.ads.TargetRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GacThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    public final String prefix = "GAC_Executor";
    public final AtomicInteger count;

    public GacThreadFactory() {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.count = new AtomicInteger();
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread result = this.defaultFactory.newThread(new TargetRunnable(r));
        // getAndIncrement keeps the numbers distinct when several threads call this factory at
        // once.
        int count = this.count.getAndIncrement();
        // The capacity is only a sizing hint; a longer name still grows the builder.
        StringBuilder name = new StringBuilder(prefix.length() + 13);
        name.append(prefix);
        name.append("[");
        name.append(count);
        name.append("]");
        result.setName(name.toString());
        return result;
    }
}
