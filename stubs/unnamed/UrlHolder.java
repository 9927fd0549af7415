package unnamed;

import androidx.fragment.app.Fragment;

/** Stand-in for the dashboard library's link of a dialog: the url and the fragment that shows it. */
public class UrlHolder {
    public String url;
    public Fragment owner;
}
