package unnamed;

import com.google.android.material.slider.Slider;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

/** Tag 1: the layout slider of the mini folder configuration relabels the chosen layout. */
public final class SliderValueListener implements Slider.OnChangeListener {
    public final MiniFolderConfigurationActivity activity;
    public final byte tag;

    public SliderValueListener(MiniFolderConfigurationActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        activity.updateLayoutLabel();
    }
}
