/*
 * One unit of sync work: doStep runs it and cancelStep may interrupt it.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.SyncStats;

public interface PlanStep {

	void doStep(SyncStats stats) throws PlanException;

	void cancelStep();
}
