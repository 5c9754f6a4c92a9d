package core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the UMP consent information. The splash keeps one shared instance, built from the
 * application context.
 */
public final class ConsentManager {
    public static ConsentManager instance;
    public final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Updates the consent information, shows the consent form if one is required, then runs
     * onDone. A failed update or form also runs onDone, so startup goes on; ads then stay off
     * while canRequestAds() is false.
     */
    public void gatherConsent(final Activity activity, final Runnable onDone) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(FormError formError) {
                                if (formError != null) {
                                    Log.w("ConsentMsg", "ConsentMsg::::: form error " + formError.getErrorCode() + ": " + formError.getMessage());
                                }
                                Log.i("ConsentMsg", "ConsentMsg::::: CanRequestAds : " + consentInformation.canRequestAds());
                                onDone.run();
                            }
                        });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.w("ConsentMsg", "ConsentMsg::::: update error " + formError.getErrorCode() + ": " + formError.getMessage());
                        onDone.run();
                    }
                });
    }
}
