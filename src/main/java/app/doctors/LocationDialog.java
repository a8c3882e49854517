/*
 * Dialog used by DoctorListFragment. On Back, instead of dismissing, it queues one pop for each
 * entry on the owning activity's support back stack, reaching the activity through the fragment
 * given to the constructor.
 */
package app.doctors;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;


public final class LocationDialog extends Dialog {
    public final DoctorListFragment fragment;

    @Override
    public final void onBackPressed() {
        int i = 0;

        while (true) {
            int backStack = this.fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount();
            if (i >= backStack) {
                return;
            }

            this.fragment.getActivity().getSupportFragmentManager().popBackStack();
            i++;
        }
    }

    public LocationDialog(DoctorListFragment fragment, FragmentActivity activity, int theme) {
        super(activity, theme);
        this.fragment = fragment;
    }
}
