package de.pelrenor.debitel.cloud.android.content.entities;

import android.net.Uri;

import com.google.common.collect.Maps;
import com.tojc.ormlite.android.annotation.info.ContentUriInfo;

import java.util.Map;

public class ContentUris extends android.content.ContentUris {
	/**
	 * Caches one content URI per entity class, keyed by canonical class name, so TableInfo is
	 * built only on the first lookup.
	 */
	private static Map<String, Uri> sLookupTable = Maps.newHashMap();

	public static <T> Uri contentUri(Class<T> dataClass) {
		Uri uri = sLookupTable.get(dataClass.getCanonicalName());
		if (uri == null) {
			uri = new ContentUriInfo(dataClass).getContentUri();
			sLookupTable.put(dataClass.getCanonicalName(), uri);
		}
		return uri;
	}

	/**
	 * Variant of {@link android.content.ContentUris#parseId(Uri)} that returns
	 * -1 instead of throwing if the Id could not be determined.
	 *
	 * @param contentUri
	 *            {@link Uri} with an appended Id.
	 * @return Actual Id value or -1 if Id could not be parsed.
	 */
	public static long parseId(final Uri contentUri) {
		try {
			return android.content.ContentUris.parseId(contentUri);
		} catch (RuntimeException e) {
			// Any runtime failure, such as a missing or non-numeric last segment, yields -1.
			return -1;
		}
	}
}
