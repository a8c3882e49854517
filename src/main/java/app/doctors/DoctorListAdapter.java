/*
 * Binds a list of DoctorItem rows into a RecyclerView, inflating one doctorlistitem row per entry,
 * and handles taps on each row's location and dialer buttons. The constructor stores the same list
 * as both items and doctors: getItemCount and the empty check read items, while binding reads
 * doctors. onBindViewHolder fills the texts, greys out buttons whose data is missing, and starts a
 * ripple for rows that have a distance. The holder's click handler reaches the hosting
 * DoctorListFragment through itemListener, which the constructor leaves unset; until it is
 * assigned, taps do nothing. After that, taps open a DoctorMapFragment dialog or the phone dialer.
 */
package app.doctors;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.R;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;

public final class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.DoctorViewHolder> {

    /**
     * Left null by the constructor, and both click branches do nothing while it is null; onClick
     * casts it to DoctorRowListener to get that listener's fragment.
     */
    public ItemClickListener itemListener;
    /**
     * Raw-typed alias of the constructor's list; only its size is read, for getItemCount and the
     * empty check in binding.
     */
    public final ArrayList items;
    public final int layoutId;
    public final Context context;
    public final ArrayList<DoctorItem> doctors;


    /**
     * Declares no methods; it serves only as the type of itemListener, which the click handler
     * narrows by a cast.
     */
    public interface ItemClickListener {
    }

    public DoctorListAdapter(Context context , ArrayList<DoctorItem>  items) {
        this.context = context;

        this.items = items;
        layoutId=R.layout.doctorlistitem;
        this.doctors=items;
        ArrayList<DoctorItem> ItemOfDoctor =new ArrayList<>();
        ItemOfDoctor.addAll(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only at the same position, and the button states set in binding never carry over
        // to another doctor.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DoctorListAdapter.DoctorViewHolder holder, int position) {

        if (items.size() != 0) {
            // Rows are numbered from 1, so position 0 shows "1" and position 4 shows "5".
            String id = String.valueOf(position+1);
            holder.idText.setText(id);
            String code = doctors.get(position).docCode;
            holder.codeText.setText(code);
            String name = this.doctors.get(position).doctorName;
            holder.nameText.setText(name);
            String address= this.doctors.get(position).doctorAddress;
            holder.addressText.setText(address);
            String speciality= this.doctors.get(position).speciality;
            holder.specialityText.setText(speciality);

            // The dialer is disabled when mobileNumber is empty or exactly "-"; a value with
            // spaces, such as " - ", leaves it enabled. mobileNumber must not be null, because
            // equals is called on it.
            if(this.doctors.get(position).mobileNumber.equals("") || this.doctors.get(position).mobileNumber.equals("-")){
                holder.dialerButton.setEnabled(false);
                holder.dialerButton.setBackgroundResource(R.color.disabled_color);

            }
            // Location is disabled only when both coordinates are empty; with latitude "" and
            // longitude "74.3", the button stays enabled and the map receives an empty latitude.
            if(this.doctors.get(position).latitude.equals("") &&
                    this.doctors.get(position).longitude.equals("")
            ){
                holder.locationButton.setEnabled(false);
                holder.locationButton.setBackgroundResource(R.color.disabled_color);

            }
            // Any non-null distance, whatever its value, gives the row the ripple animation; a
            // null distance leaves the row still.
            if (this.doctors.get(position).distance!=null){

                // Start the ripple animation unless it is already running
                RippleBackground background = holder.rippleBackground;
                if (!background.isRippleAnimationRunning()) {
                    background.startRippleAnimation();
                }
            }
        }
    }

    @NonNull
    @Override
    public DoctorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row to the parent itself
        // while the parent's layout params still apply.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new DoctorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner, non-static class, so it reads the adapter's itemListener and context; one click
     * handler serves both buttons and tells them apart by view id.
     */
    public final class DoctorViewHolder extends RecyclerView.ViewHolder  implements  View.OnClickListener {
        public final TextView idText;
        public final TextView codeText;
        public final TextView nameText;
        public final TextView specialityText;
        public final TextView addressText;
        public final LinearLayout dialerButton;
        public final LinearLayout locationButton ;
        public final RippleBackground rippleBackground;


        public DoctorViewHolder(View itemView) {
            super(itemView);


            this.idText = itemView.findViewById(R.id.doclistID);
            this.codeText= itemView.findViewById(R.id.doclistCode);
            this.nameText = itemView.findViewById(R.id.doclistNames);
            this.specialityText=itemView.findViewById(R.id.doclistSpeciality);
            this.addressText=itemView.findViewById(R.id.doclistAddress);

            ImageView docImg = itemView.findViewById(R.id.docImgView);
            LinearLayout backlayout = itemView.findViewById(R.id.backlayout);
            dialerButton = itemView.findViewById(R.id.dialer);
            locationButton = itemView.findViewById(R.id.location);
            ImageView marker=itemView.findViewById(R.id.marker);


            // Both buttons share this holder as their listener; a button disabled during binding
            // receives no clicks, so it never reaches onClick.
            locationButton.setOnClickListener(this);
            dialerButton.setOnClickListener(this);

            SharedPreferences preferences = context.getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
            rippleBackground=(RippleBackground)itemView.findViewById(R.id.content);
            ImageView imageView=(ImageView)itemView.findViewById(R.id.centerImage);
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.location) {
                if (itemListener!= null) {
                    // The layout position indexes the fragment's doctorRows, not this adapter's
                    // list, so the two must hold the rows in the same order.
                    int position = getLayoutPosition();
                    DoctorRowListener listener=(DoctorRowListener) itemListener;
                    final DoctorListFragment my_fragment=listener.fragment;
                    // The map dialog is shown on the activity's support FragmentManager, with the
                    // coordinates and address passed as the "Lati", "Longi" and "Address" string
                    // arguments; show(ft, tag) commits the transaction itself.
                    FragmentManager manager = my_fragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    DoctorMapFragment fragmant = new DoctorMapFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Lati",my_fragment.doctorRows.get(position).latitude);
                    bundle.putString("Longi",my_fragment.doctorRows.get(position).longitude);
                    bundle.putString("Address", my_fragment.doctorRows.get(position).doctorAddress);
                    fragmant.setArguments(bundle);
                    fragmant.show(ft, "FullScreenDialog");
                }
            } else if (v.getId() == R.id.dialer) {
                if (itemListener!= null) {
                    int position = getLayoutPosition() ;
                    DoctorRowListener listener=(DoctorRowListener) itemListener;
                    final DoctorListFragment fragment=listener.fragment;
                    TelephonyManager manager = (TelephonyManager) fragment.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    // A device with no telephony radio reports PHONE_TYPE_NONE; in that case the
                    // number is shown in an alert instead of opening the dialer.
                    if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call; trim strips surrounding spaces, so " 0300 " becomes
                        // "tel:0300".
                        intent.setData(Uri.parse("tel:" + fragment.doctorRows.get(position).mobileNumber.trim()));
                        fragment.startActivity(intent);
                    } else {
                        AlertDialog.Builder adb = new AlertDialog.Builder(fragment.getActivity());
                        adb.setTitle("Alert");
                        adb.setMessage(fragment.doctorRows.get(position).mobileNumber);
                        adb.setPositiveButton("Close", new DismissClickListener());
                        adb.show();
                    }
                }
            }
        }
    }




}
