/*
 * Runs several PlanSteps as one: each doStep builds a fresh SyncPlan that shares the caller's
 * SyncStats and conducts it, and cancelStep stops whichever plan is current.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.SyncStats;

import com.google.common.collect.Lists;

import java.util.List;

public class CombinedStep implements PlanStep {

    private final List<PlanStep> combinedSteps;

    /**
     * Volatile so a cancelStep on another thread sees the plan set by doStep. It stays null before
     * the first doStep, making an early cancel a no-op.
     */
    private volatile SyncPlan currentPlan;

    public CombinedStep(PlanStep... combinedSteps) {
        this.combinedSteps = Lists.newArrayList(combinedSteps);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doStep(SyncStats syncResult) throws PlanException {
        this.currentPlan = new SyncPlan(syncResult);

        this.currentPlan.addAll(this.combinedSteps);

        this.currentPlan.conduct();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelStep() {
        if (this.currentPlan != null) {
            this.currentPlan.stopPlan();
        }
    }
}
