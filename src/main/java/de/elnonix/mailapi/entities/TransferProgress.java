/*
 * Snapshot of a transfer: the total and transferred byte counts, plus a rounded percentage
 * computed once.
 */
package de.elnonix.mailapi.entities;

public class TransferProgress {

    public final long totalBytesToTransfer;
    public final long bytesTransferredSoFar;
    public final int percentTransferred;

    public TransferProgress(long totalBytesToTransfer, long bytesTransferredSoFar) {
        this.totalBytesToTransfer = totalBytesToTransfer;
        this.bytesTransferredSoFar = bytesTransferredSoFar;
        // A negative total, such as -1 for an unknown length, gives 0; otherwise 512 of 2048 bytes
        // gives 25.
        this.percentTransferred = totalBytesToTransfer < 0 ? 0 : Math.round(((float) bytesTransferredSoFar / totalBytesToTransfer) * 100);
    }

}
