/*
 * Message type with one shared default instance, which the static initializer creates and
 * registers with MessageBase. handleOperation returns that default, a fresh instance, a builder or
 * schema info.
 */
package unnamed;

public final class SettingsMessage extends MessageBase {
    private int zzd;
    private boolean zzg;
    private String zzf = "";
    private RepeatedField zze = ArrayListField.EMPTY;

    private static final SettingsMessage DEFAULT_INSTANCE;

    public static void setEnabled(SettingsMessage instance, boolean bool) {
        // Bit value 2 in zzd is set together with zzg, so the two change as a pair.
        instance.zzd |= 2;
        instance.zzg = bool;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object handleOperation(int i) {
        // The switch is shifted by one. i = 1 returns byte 1, 3 returns schema info, 4 a new
        // instance, 5 a builder on the default, and 6 the default. Any other i, including 2,
        // reaches throw null and so throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", SettingsItem.class, "", ""};
                SettingsMessage settings = DEFAULT_INSTANCE;
                return new RawSchemaInfo(settings, "", objArr);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                break;
        }
        throw null;
    }

    static {
        SettingsMessage settings = new SettingsMessage();
        DEFAULT_INSTANCE = settings;
        MessageBase.registerDefault(SettingsMessage.class, settings);
    }
}
