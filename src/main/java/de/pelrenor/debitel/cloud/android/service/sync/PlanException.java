/*
 * Wraps a step failure with two flags that SyncPlan.conduct uses to drop the step, retry it or
 * stop.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

public class PlanException extends Exception {

	final public boolean resumable;

	final public boolean continueable;

	public PlanException(Throwable cause, boolean resumable, boolean continueable) {
		super(cause);
		this.resumable = resumable;
		this.continueable = continueable;
	}
}
