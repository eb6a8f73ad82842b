package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.SyncStats;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Runs its steps as a nested SyncPlan that shares the outer SyncStats; cancelling stops that plan.
 */
public class CombinedStep implements PlanStep {

    private final List<PlanStep> combinesSteps;

    private volatile SyncPlan currentPlan;

    public CombinedStep(PlanStep... combinesSteps) {
        this.combinesSteps = Lists.newArrayList(combinesSteps);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doStep(SyncStats syncResult) throws PlanException {
        // A fresh plan per run. cancelStep before any doStep does nothing.
        this.currentPlan = new SyncPlan(syncResult);

        this.currentPlan.addAll(this.combinesSteps);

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
