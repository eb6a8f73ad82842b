/*
 * Runs a list of PlanSteps in order on the calling thread, with one SyncStats shared among them.
 * conduct moves currentStepPointer forward after each step that succeeds. On a PlanException it
 * uses the flags to drop the step, retry it or stop. stopPlan, which may be called from another
 * thread, sets a volatile flag that is checked before each step and cancels the running step under
 * taskLock.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.SyncStats;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncPlan {

	private final static Logger LOG = LoggerFactory.getLogger("service_sync_plan");

	/**
	 * Guards currentStep between nextStep assigning it and stopPlan cancelling it.
	 */
	private final Object taskLock = new Object();

	private final List<PlanStep> currentPlan = Lists.newLinkedList();

	/**
	 * Index of the next step; it moves only when doStep returns normally.
	 */
	private int currentStepPointer = 0;

	private final SyncStats syncStats;

	private PlanStep currentStep;

	private volatile boolean requestCancellation = false;

	public SyncPlan(SyncStats syncStats) {
		this.syncStats = syncStats;
	}

	public boolean add(PlanStep planStep) {
		return this.currentPlan.add(planStep);
	}

	public boolean addAll(Collection<PlanStep> planSteps) {
		return this.currentPlan.addAll(planSteps);
	}

	public void stopPlan() {
		requestCancellation = true;
		if (currentStepPointer < currentPlan.size()) {
			synchronized (taskLock) {
				if (currentStep != null) {
					currentStep.cancelStep();
				}
			}
		}
	}

	public void conduct() {

		// as long as we have not exhausted the list and were not cancelled
		while (hasNext() && !requestCancellation) {

			try {

				nextStep();

			}
			catch (PlanException e) {

				LOG.error("exception in plan continueable {} resumeable {}", e.continueable, e
						.resumable);
				LOG.error(e.getCause().getClass().getSimpleName(), e.getCause());

				// The failed step is removed without moving the pointer, so the next step slides
				// into its index: with [A,B,C] and B failing at index 1, the list becomes [A,C]
				// and C runs next.
				if (e.continueable) {
					remove();
				}
				else {
					if (e.resumable) {
						// The pointer did not move, so the same step runs again; this repeats
						// until it succeeds, fails differently or the plan is stopped.
						continue;
					}
					else {
						break;
					}
				}
			}
		}
	}

	private boolean hasNext() {
		return this.currentStepPointer < this.currentPlan.size();
	}

	private void nextStep()
			throws PlanException {
		if (hasNext()) {

			if (!requestCancellation) {
				synchronized (taskLock) {
					currentStep = this.currentPlan.get(this.currentStepPointer);
				}

				// A wrapper is logged under its inner step's class name.
				if (currentStep instanceof ConnectivityRequiringPlanStepWrapper) {
					LOG.info("continueing with task {}",
							((ConnectivityRequiringPlanStepWrapper) currentStep).wrappedStep
									.getClass().getSimpleName());
				}
				else {
					LOG.info("continueing with task {}", currentStep.getClass().getSimpleName());
				}

				currentStep.doStep(syncStats);

				++this.currentStepPointer;
			}
		}
	}

	private void remove() {
		this.currentPlan.remove(this.currentStep);
	}

	public void removeAll() {
		// Passing the list to its own removeAll empties it, which makes hasNext false at conduct's
		// next check.
		this.currentPlan.removeAll(this.currentPlan);
	}

}
