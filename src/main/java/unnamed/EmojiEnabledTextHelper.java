/*
 * Forwards emoji settings for one TextView to an EmojiTextViewHelperImpl, but only once
 * EmojiCompatRegistry.instance is set. Before that, input filters and transformation methods pass
 * through unchanged, enabled-change events are ignored, and setEnabled only records the flag.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiEnabledTextHelper extends jf0 {
    public final EmojiTextViewHelperImpl helper;

    public EmojiEnabledTextHelper(TextView textView) {
        this.helper = new EmojiTextViewHelperImpl(textView);
    }

    @Override
    public final boolean isEnabled() {
        return this.helper.enabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Writing the field directly keeps isEnabled accurate even though the helper's own
        // setEnabled logic does not run yet.
        if (!(EmojiCompatRegistry.instance != null)) {
            this.helper.enabled = enabled;
        } else this.helper.setEnabled(enabled);
    }

    @Override
    public final InputFilter[] filterInputs(InputFilter[] filters) {
        if (!(EmojiCompatRegistry.instance != null)) return filters;
        return this.helper.filterInputs(filters);
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (!(EmojiCompatRegistry.instance != null)) return transformationMethod;
        return this.helper.wrapTransformationMethod(transformationMethod);
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        if (!(EmojiCompatRegistry.instance != null)) return;
        this.helper.onEnabledChanged(enabled);
    }
}
