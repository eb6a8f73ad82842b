/*
 * Declares the REST endpoints for files, shares, quota and the account for Retrofit. Each method
 * becomes one HTTP request whose relative path is resolved against the Retrofit base URL, with
 * @Path, @Query and @QueryMap filling the URL and @Body serialized by the configured converter.
 * Methods returning Observable emit the decoded response, most of them wrapped in MetaPackage.
 * Those returning Completable only signal success or failure, and those returning ResponseBody
 * hand back raw bytes. The RxJava return types need an RxJava 2 call adapter, and a request runs
 * when it is subscribed, not when the method is called.
 */
package de.elnonix.mailapi;

import de.elnonix.mailapi.entities.CreateFolder;
import de.elnonix.mailapi.entities.CreatePrivateShare;
import de.elnonix.mailapi.entities.CreatePublicShare;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.DeleterReport;
import de.elnonix.mailapi.entities.FileIds;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.FileQueryParameters;
import de.elnonix.mailapi.entities.InitializeUploadReport;
import de.elnonix.mailapi.entities.Logging;
import de.elnonix.mailapi.entities.MetaPackage;
import de.elnonix.mailapi.entities.MoveFiles;
import de.elnonix.mailapi.entities.MoverReport;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.QueryParameters;
import de.elnonix.mailapi.entities.QuotaInfo;
import de.elnonix.mailapi.entities.RenameFile;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.entities.SharePermissions;
import de.elnonix.mailapi.entities.Shares;
import de.elnonix.mailapi.entities.UpdatePublicShare;
import de.elnonix.mailapi.entities.UploadBody;
import de.elnonix.mailapi.entities.UploadMetadata;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

public interface MailApi {

    @GET("customer")
    Observable<Customer> getCustomer();

    @GET("konti")
    Observable<QuotaInfo> getQuota();

    /**
     * Only completion or failure is reported; any response body is discarded.
     */
    @POST("log/error")
    Completable sendErrorLog(@Body Logging body);

    @GET("shares/pending")
    Observable<MetaPackage<List<PrivateShare>>> getPendingShares();

    @GET("files/photos")
    Observable<MetaPackage<List<FileMetadata>>> getPhotoFiles(@QueryMap QueryParameters parameters);

    @GET("files/music")
    Observable<MetaPackage<List<FileMetadata>>> getMusicFiles(@QueryMap QueryParameters parameters);

    @GET("files/documents")
    Observable<MetaPackage<List<FileMetadata>>> getDocumentFiles(@QueryMap QueryParameters parameters);

    /**
     * Works like the category listings but takes FileQueryParameters, which must likewise be a
     * Map.
     */
    @GET("files")
    Observable<MetaPackage<List<FileMetadata>>> getFiles(@QueryMap FileQueryParameters parameters);

    @GET("files/{fileId}")
    Observable<MetaPackage<FileMetadata>> getFile(@Path("fileId") long fileId);

    @Streaming
    @GET("files/{fileId}/download")
    Observable<ResponseBody> downloadFile(@Path("fileId") long fileId);

    /**
     * Posts the upload metadata and returns an InitializeUploadReport; the content itself is sent
     * separately by uploadFile for a given file id.
     */
    @POST("files/init")
    Observable<InitializeUploadReport> initializeFileUpload(@Body UploadMetadata metadata);

    @PUT("files/{fileId}/stream")
    Observable<MetaPackage<FileMetadata>> uploadFile(@Path("fileId") long fileId, @Body UploadBody uploadBody);

    /**
     * Width and height are sent as the x and y query parameters, so width 200 and height 100 give
     * files/{id}/thumbnail?x=200&y=100.
     */
    @GET("files/{fileId}/thumbnail")
    Observable<ResponseBody> getThumbnail(@Path("fileId") long fileId, @Query("x") int width, @Query("y") int height);

    @GET("shares/files")
    Observable<MetaPackage<List<FileMetadata>>> getSharedFiles();

    @GET("shares")
    Observable<MetaPackage<Shares>> getShares();

    @PATCH("shares/{shareId}")
    Observable<MetaPackage<PublicShare>> updateShare(@Path("shareId") long shareId, @Body UpdatePublicShare updatePublicShare);

    /**
     * Both share creators POST to the same path and differ only in body type and expected
     * response: one public share versus a list of private shares.
     */
    @POST("shares")
    Observable<MetaPackage<PublicShare>> createPublicShare(@Body CreatePublicShare createPublicShare);

    @POST("shares")
    Observable<MetaPackage<List<PrivateShare>>> createPrivateShare(@Body CreatePrivateShare createPrivateShare);

    @DELETE("shares/{shareId}")
    Completable deleteShare(@Path("shareId") long shareId);

    @POST("files/getter")
    Observable<MetaPackage<List<FileMetadata>>> getMultipleFiles(@Body FileIds fileIds);

    @POST("files/deleter")
    Observable<MetaPackage<DeleterReport>> deleteFiles(@Body FileIds fileIds);

    @GET("profile/picture")
    Observable<ResponseBody> getProfilePicture();

    @PUT("profile/picture")
    Completable uploadProfilePicture(@Body UploadBody uploadBody);

    @DELETE("profile/picture")
    Completable deleteProfilePicture();

    @GET("shares/owner/{cid}")
    Observable<ShareOwner> getShareOwner(@Path("cid") long cid);

    @GET("files/{fileId}/permissions")
    Observable<MetaPackage<SharePermissions>> getSharePermissionsForFileId(@Path("fileId") long fileId);

    /**
     * Accepting returns the accepted share, while refusing only reports completion.
     */
    @PUT("shares/accept")
    Observable<MetaPackage<PrivateShare>> acceptShare(@Body PrivateShare.Accept acception);

    @PUT("shares/refuse")
    Completable refuseShare(@Body PrivateShare.Refuse refusal);

    @POST("files/folders")
    Observable<MetaPackage<FileMetadata>> createFolder(@Body CreateFolder folder);

    /**
     * Renaming is a PUT on the file resource itself, the same path that getFile reads with GET.
     */
    @PUT("files/{fileId}")
    Observable<MetaPackage<FileMetadata>> renameFile(@Path("fileId") long fileId, @Body RenameFile renameFile);

    /**
     * The search text and result limit become query and count, for example
     * files/search?query=abc&count=20, with the text URL-encoded by Retrofit.
     */
    @GET("files/search")
    Observable<MetaPackage<List<FileMetadata>>> searchFiles(@Query("query") String query, @Query("count") int count);

    @POST("files/mover")
    Observable<MetaPackage<MoverReport>> moveFiles(@Body MoveFiles moveFiles);

    /**
     * The fixed type=private query is part of the relative URL, so only the file id is
     * substituted.
     */
    @DELETE("shares/files/{fileId}?type=private")
    Completable deleteAllPrivateSharesForFile(@Path("fileId") long fileId);

}
