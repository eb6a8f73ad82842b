/*
 * Metadata of a file or folder parsed from JSON, with unknown keys ignored. The constructor maps
 * required keys directly and normalizes the optional ones. The deletion value becomes a flag, and
 * the mime type and thumbnail get fallbacks. The exif date and the meta block are combined into a
 * FileDataProperties.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileMetadata {
    public final long id;
    public final Optional<Long> parentFileId;
    public final long cid;
    public final String name;
    public final String path;
    public final String eTag;
    public final String hash;
    public final long size;
    public final boolean isFolder;
    public final boolean isDeleted;
    public final Date created;
    public final Date modified;
    public final String mimeType;
    public final String thumbnailUrl;

    public final boolean canBeSharedPrivately;
    public final boolean canBeSharedPublicly;
    public final boolean isPubliclyShared;
    public final boolean isPrivatelyShared;
    public final Optional<Date> shareValidTo;
    public final int numberOfUsersSharedWith;

    public final FileDataProperties fileDataProperties;

    /**
     * Several keys differ from the field names: file_size fills size, file_hash fills hash and
     * etag fills eTag. share_with fills numberOfUsersSharedWith and is an int count, not a list of
     * recipients. exif_created is required even though it only feeds fileDataProperties.
     */
    @JsonCreator
    public FileMetadata(
            @JsonProperty(required = true, value = "id") final long id,
            @JsonProperty(required = false, value = "parent_file_id") Optional<Long> parentFileId,
            @JsonProperty(required = true, value = "cid") final long cid,
            @JsonProperty(required = true, value = "name") final String name,
            @JsonProperty(required = true, value = "path") final String path,
            @JsonProperty(required = true, value = "is_folder") final boolean isFolder,
            @JsonProperty(required = true, value = "etag") final String eTag,
            @JsonProperty(required = true, value = "file_hash") final String hash,
            @JsonProperty(required = true, value = "file_size") final long fileSize,
            @JsonProperty(required = true, value = "created") final Date created,
            @JsonProperty(required = true, value = "modified") final Date modified,
            @JsonProperty(required = false, value = "deleted") final Optional<Long> deleted,
            @JsonProperty(required = true, value = "exif_created") final Date exifCreated,
            @JsonProperty(required = true, value = "mime_type") final String mimeType,
            @JsonProperty(required = false, value = "thumbnail") final Optional<String> thumbnail,
            @JsonProperty(required = true, value = "is_share_allowed_private") final boolean canBeSharedPrivately,
            @JsonProperty(required = true, value = "is_share_allowed_public") final boolean canBeSharedPublicly,
            @JsonProperty(required = true, value = "has_public_shares") final boolean isPubliclyShared,
            @JsonProperty(required = true, value = "has_private_shares") final boolean isPrivatelyShared,
            @JsonProperty(required = false, value = "share_valid_to") final Optional<Date> shareValidTo,
            @JsonProperty(required = true, value = "share_with") final int numberOfUsersSharedWith,
            @JsonProperty(required = false, value = "meta") final Optional<FileMetaProperty> fileMetaProperty) {
        super();
        this.id = id;
        this.parentFileId = parentFileId;
        this.cid = cid;
        this.name = name;
        this.path = path;
        this.eTag = eTag;
        this.hash = hash;
        this.size = fileSize;
        this.isFolder = isFolder;
        // Only presence matters: any deleted value, whatever it holds, marks the file deleted, and
        // an absent key means not deleted. The Optional itself must not be null.
        this.isDeleted = deleted.isPresent();
        this.created = created;
        this.modified = modified;
        // Null or empty mime types fall back to application/octet-stream, so mimeType is never
        // empty. For example, "" becomes application/octet-stream while image/png is kept.
        this.mimeType = Strings.isNullOrEmpty(mimeType) ? "application/octet-stream" : mimeType;

        // An absent thumbnail becomes the empty string, so callers test for emptiness rather than
        // null.
        this.thumbnailUrl = thumbnail.isPresent() ? thumbnail.get() : "";

        this.canBeSharedPrivately = canBeSharedPrivately;
        this.canBeSharedPublicly = canBeSharedPublicly;
        this.isPubliclyShared = isPubliclyShared;
        this.isPrivatelyShared = isPrivatelyShared;
        this.shareValidTo = shareValidTo;
        this.numberOfUsersSharedWith = numberOfUsersSharedWith;

        // exif_created and the optional meta block go to FileDataProperties. It merges the paired
        // values and defaults everything to absent when meta is missing.
        this.fileDataProperties = new FileDataProperties(exifCreated, fileMetaProperty);
    }
}
