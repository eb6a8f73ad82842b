/*
 * Turns a share owner and a customer into a FileOwner, copying cid, email and names from the
 * owner.
 */
package de.pelrenor.debitel.cloud.android.content.converters;

import android.support.v4.util.Pair;

import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.ShareOwner;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;

public class ShareOwnerConverter implements EntityConverter<Pair<ShareOwner, Customer>, FileOwner> {

    @Override
    public FileOwner convert(Pair<ShareOwner, Customer> object) {
        ShareOwner shareOwner = object.first;
        Customer customer = object.second;
        // The last argument is true only when both cids are equal, e.g. owner cid 42 and customer
        // cid 42; otherwise it is false.
        return FileOwner.create(shareOwner.cid, shareOwner.email, shareOwner.firstName, shareOwner.lastName, shareOwner.cid == customer.cid);
    }
}
