package unnamed;

import androidx.biometric.BiometricPrompt;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

/** The popup's biometric answer: success unlocks its views, an error or cancel closes it. */
public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final IconLoadTask task;

    public AuthCallback(IconLoadTask task) {
        this.task = task;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        task.onUnlocked();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        ((MiniFolderPopupActivity) task.first).dismissWithAnimation();
    }
}
