package unnamed;

/** Type of CandyBar.appHelper, a field nothing sets or reads. */
public class AppHelper {
}
