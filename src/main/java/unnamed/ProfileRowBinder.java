/*
 * RowBinder whose bind converts the inset type and EdgeInsets to platform forms and sets them on
 * the inherited target.
 */
package unnamed;

public class ProfileRowBinder extends RowBinder {
    public ProfileRowBinder() {
    }

    public ProfileRowBinder(ConfigHolder configHolder) {
        super(configHolder);
    }

    @Override
    public void bind(int type, EdgeInsets insets) {
        BuilderHelper.setInsets(this.target, InsetTypes.toPlatformType(type), insets.toPlatform());
    }
}
