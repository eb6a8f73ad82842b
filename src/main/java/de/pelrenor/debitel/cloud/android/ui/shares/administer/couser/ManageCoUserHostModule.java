/*
 * Dagger module carrying the co-user and the share passed in by its creator. Both are fixed at
 * construction, and the provide methods return those same instances on every request.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

import dagger.Module;
import dagger.Provides;

import de.pelrenor.debitel.cloud.android.entities.ShareObj;

@Module
public class ManageCoUserHostModule {

    private final CoUserInfo coUserInfo;
    private final ShareObj shareObj;

    public ManageCoUserHostModule(CoUserInfo coUserInfo, ShareObj shareObj){
        this.coUserInfo = coUserInfo;
        this.shareObj = shareObj;
    }

    @Provides
    public CoUserInfo provideCoUserInfo(){
        return coUserInfo;
    }

    @Provides
    public ShareObj provideShareObj(){
        return shareObj;
    }

}
