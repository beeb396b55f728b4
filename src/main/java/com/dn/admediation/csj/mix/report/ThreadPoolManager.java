/*
 * Holds one process-wide ThreadPoolExecutor that the singleton's constructor creates the first
 * time getInstance loads SingletonHolder. execute then hands tasks to that executor.
 */
package com.dn.admediation.csj.mix.report;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    public static int queueCapacity = 10;
    /**
     * queueCapacity is read only here, when the class loads, so changing it later does not resize
     * the queue.
     */
    public static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(ThreadPoolManager.queueCapacity);
    //为线程池添加线程工厂
    public static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger();
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "myThreadPool thread:"+threadCount.getAndIncrement());
        }
    };
    public static ThreadPoolExecutor executor;//核心线程数量,最大线程数,线程池维护线程所允许的空闲时间

    private ThreadPoolManager() {
        if(executor == null){ //如果为空，则实例化，线程池内的线程数量为10，线程最大数量为30，线程池维护线程所允许的空闲时间为5000秒
            // With 10 core threads, a queue of 10 and a maximum of 30, the 11th concurrent task is
            // queued and the 21st starts an extra thread. Once 30 threads run and 10 tasks wait,
            // the next task is rejected.
            executor = new ThreadPoolExecutor(
                    10, 30, 5000, TimeUnit.SECONDS, workQueue, threadFactory);
        }
    }

    /**
     * 内部类，又称为静态内部类，不仅解决了线程安全问题，还避免了内存的浪费
     */
    public static class SingletonHolder {
        public static ThreadPoolManager instance = new ThreadPoolManager();
    }

    /**
     * 获取单例对象
     */
    public static ThreadPoolManager getInstance() {
        return SingletonHolder.instance;
    }

    //添加任务
    public void execute(Runnable runnable) {
        try {
            // A rejected task raises RejectedExecutionException, which is printed by the catch
            // below, and the task is dropped.
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
