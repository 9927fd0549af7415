package unnamed;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

/**
 * The mini folder configuration's pickers store the entry name of the chosen drawable: tag 0 the
 * icon shape (also the widget's background shape, drawn from the same list), tag 1 the folder
 * shape, tag 2 the cover icon.
 */
public final class AdapterSelectionListener implements OptionSelectionListener, ShapeSelectionListener {
    public final MiniFolderConfigurationActivity activity;
    public final byte tag;

    public AdapterSelectionListener(MiniFolderConfigurationActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onBackgroundSelected(OptionItem item) {
        String name = activity.getResources().getResourceEntryName(item.resId);
        if (tag == 2) {
            activity.coverIconName = name;
        } else {
            activity.iconShapeName = name;
            activity.widgetBackgroundName = name;
        }
    }

    @Override
    public void onShapeSelected(ShapeItem shape) {
        activity.folderShapeName = activity.getResources().getResourceEntryName(shape.drawableResId);
    }
}
