/*
 * Runs submitted tasks on one process-wide fixed thread pool.
 */
package com.lorlatra.app.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
	private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
	private ExecutorService executor; 
	
	private ThreadPoolManager() {
		int cores = Runtime.getRuntime().availableProcessors(); 
		// The pool holds twice the core count, e.g. 4 cores give 8 threads. Extra tasks wait in
		// the queue.
		executor = Executors.newFixedThreadPool(cores * 2); 
	}
	
	public static ThreadPoolManager getInstance() {
		return INSTANCE;
	}
	
	public void addTask(Runnable command) {
		executor.execute(command);
	}
}
