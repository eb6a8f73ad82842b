/*
 * A set of sync flags, built from flag constants or read back from an Android Bundle; SYNC_SPEC is
 * the key passed to the inherited Bundle constructor and marshal.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.os.Bundle;

import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.utils.Flags;

public class SyncSpec extends Flags {

	/**
	 * The key is the canonical class name plus ".flags".
	 */
	public final static String SYNC_SPEC = SyncSpec.class.getCanonicalName() + ".flags";

	public SyncSpec(int flag, int... flags) {
		super(flag, flags);
	}

	public SyncSpec(Bundle bundle) {
		super(bundle, SYNC_SPEC);
	}

	public Bundle marshal() {
		return super.marshal(SYNC_SPEC);
	}

	/**
	 * Combines the five flags for account, favorites, upload, download and appointments.
	 */
	static public SyncSpec syncAll() {
		return new SyncSpec(SyncAdapters.SYNC_ACCOUNT, SyncAdapters.SYNC_FAVORITES, SyncAdapters.SYNC_UPLOAD,
				SyncAdapters.SYNC_DOWNLOAD, SyncAdapters.SYNC_APPOINTMENTS);
	}

}
