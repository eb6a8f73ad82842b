/*
 * Backs the drawer's bound views: fallbackText holds the stored user initials, and cacheSignature
 * mirrors the latest value pushed through the profile-picture relay. The constructor subscribes to
 * the relay and registers itself as a preference listener, so both fields update live. dispose
 * must be called to undo both registrations.
 */
package de.pelrenor.debitel.cloud.android.ui.navigation;

import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.jakewharton.rxrelay2.Relay;

import de.elnonix.mailapi.glide.ImageType;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

public class NavigationDrawerViewModel extends BaseObservable implements SharedPreferences.OnSharedPreferenceChangeListener, Disposable {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public final ObservableField<String> fallbackText;
    public final ObservableField<String> cacheSignature;

    private final CloudPreferences preferences;

    public NavigationDrawerViewModel(CloudPreferences preferences, final Relay<String> profilePictureCacheSignature){
        this.preferences = preferences;
        cacheSignature = new ObservableField<>("");
        fallbackText = new ObservableField<>(getFallbackText(preferences));

        // The subscription is kept in disposables so that dispose can cancel it; until then, each
        // value the relay emits replaces the signature.
        disposables.add(profilePictureCacheSignature.subscribe(cacheSignature::set));
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    private static String getFallbackText(CloudPreferences cloudPreferences){
        return cloudPreferences.getString("de.pelrenor.debitel.cloud.android.content.preferences.USER_INITIALS", "");
    }

    public ImageType getImageType() {
        return ImageType.PROFILE_PICTURE;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key){
        // Only a change to the initials key reloads the fallback text; writes to any other
        // preference are ignored.
        if(StringUtils.equals("de.pelrenor.debitel.cloud.android.content.preferences.USER_INITIALS", key)){
            fallbackText.set(getFallbackText(preferences));
        }
    }

    @Override
    public void dispose() {
        // After the first dispose the composite reports itself disposed, so a repeated call skips
        // unregistering and does nothing.
        if(!isDisposed()){
            preferences.unregisterOnSharedPreferenceChangeListener(this);
            disposables.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
