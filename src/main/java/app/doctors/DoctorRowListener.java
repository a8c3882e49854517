/*
 * Keeps the list fragment that created it and serves as the row click listener for
 * DoctorListAdapter.
 */
package app.doctors;

public final class DoctorRowListener implements DoctorListAdapter.ItemClickListener {
    public DoctorRowListener(DoctorListFragment fragment) {
        this.fragment = fragment;
    }

    public final DoctorListFragment fragment;
}
